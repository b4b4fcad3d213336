// Stand-in for the Minecraft client.
package net.minecraft.client;

public class Minecraft {
  private static final Minecraft INSTANCE = new Minecraft();
  public net.minecraft.world.entity.player.Player player;

  public static Minecraft getInstance() { return INSTANCE; }
  public net.minecraft.client.renderer.RenderBuffers renderBuffers() { return new net.minecraft.client.renderer.RenderBuffers(); }
}
