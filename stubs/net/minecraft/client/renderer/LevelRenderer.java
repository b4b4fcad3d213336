// Minecraft stand-in.
package net.minecraft.client.renderer;

import com.mojang.blaze3d.vertex.*;
import net.minecraft.world.phys.*;

public class LevelRenderer {
  public static void renderLineBox(PoseStack poseStack, VertexConsumer consumer, AABB box, float red, float green, float blue, float alpha) {
    // Prints the box bounds instead of drawing lines.
    System.out.printf("box from %s %s %s to %s %s %s%n", box.minX(), box.minY(), box.minZ(), box.maxX(), box.maxY(), box.maxZ());
  }
}
