// Minecraft stand-in.
package com.mojang.blaze3d.vertex;

public class PoseStack {
  /**
   * These do nothing here; Minecraft's PoseStack pushes, translates and pops a matrix.
   */
  public void pushPose() {}
  public void translate(double x, double y, double z) {}
  public void popPose() {}
}
