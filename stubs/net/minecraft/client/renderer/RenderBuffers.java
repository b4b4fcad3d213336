// Minecraft stand-in.
package net.minecraft.client.renderer;

public class RenderBuffers {
  /**
   * Every buffer here is an empty consumer that draws nothing.
   */
  public MultiBufferSource.BufferSource bufferSource() { return type -> new com.mojang.blaze3d.vertex.VertexConsumer() {}; }
}
