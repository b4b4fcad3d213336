// Minecraft stand-in.
package net.minecraft.client;

public class Camera {
  /**
   * Always the origin here, unlike the real camera position.
   */
  public net.minecraft.world.phys.Vec3 getPosition() { return new net.minecraft.world.phys.Vec3(0, 0, 0); }
}
