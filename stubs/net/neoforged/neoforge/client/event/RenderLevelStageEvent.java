// NeoForge stand-in.
package net.neoforged.neoforge.client.event;

import com.mojang.blaze3d.vertex.*;
import net.minecraft.client.*;

public class RenderLevelStageEvent extends net.neoforged.bus.api.Event {
  public PoseStack getPoseStack() { return new PoseStack(); }
  public Camera getCamera() { return new Camera(); }
}
