// Stand-in for NeoForge's RenderLevelStageEvent.
package net.neoforged.neoforge.client.event;

public class RenderLevelStageEvent extends net.neoforged.bus.api.Event {
  public com.mojang.blaze3d.vertex.PoseStack getPoseStack() { return new com.mojang.blaze3d.vertex.PoseStack(); }
}
