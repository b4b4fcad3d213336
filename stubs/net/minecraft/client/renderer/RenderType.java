// Minecraft stand-in.
package net.minecraft.client.renderer;

public class RenderType {
  /**
   * Returns a new instance per call; Minecraft returns one shared constant.
   */
  public static RenderType lines() { return new RenderType(); }
}
