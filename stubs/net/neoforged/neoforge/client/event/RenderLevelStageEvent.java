// NeoForge stand-in.
package net.neoforged.neoforge.client.event;

import com.mojang.blaze3d.vertex.*;
import net.minecraft.client.*;

public class RenderLevelStageEvent extends net.neoforged.bus.api.Event {
  private final Stage stage;
  public RenderLevelStageEvent(Stage stage) { this.stage = stage; }
  public Stage getStage() { return stage; }
  /**
   * New objects per call rather than the live render state.
   */
  public PoseStack getPoseStack() { return new PoseStack(); }
  public Camera getCamera() { return new Camera(); }
  public enum Stage { AFTER_SKY, AFTER_TRANSLUCENT_BLOCKS }
}
