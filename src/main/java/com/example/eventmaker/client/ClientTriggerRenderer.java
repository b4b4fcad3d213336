/*
 * Keeps the client's copy of injected trigger positions and outlines each one while the local
 * player is in creative mode. The server pushes the full map through handle, which swaps the
 * shared field. onRenderLevelStage reads that field each frame after translucent blocks and draws
 * one orange line box per block.
 */
package com.example.eventmaker.client;

import com.example.eventmaker.network.ModPayloads;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import java.util.Map;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.LevelRenderer;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.neoforge.client.event.RenderLevelStageEvent;
import net.neoforged.neoforge.network.handling.IPayloadContext;

public final class ClientTriggerRenderer {
    /**
     * Always a complete snapshot that is replaced whole and never edited in place, so a frame
     * iterates one consistent map; it is empty until the first payload arrives.
     */
    private static volatile Map<BlockPos, String> triggers = Map.of();

    private ClientTriggerRenderer() {}

    public static void handle(ModPayloads.InjectedTriggers payload, IPayloadContext context) {
        // The server always sends its full set, so triggers removed there disappear here with this
        // swap.
        triggers = payload.triggers();
    }

    @SubscribeEvent
    public static void onRenderLevelStage(RenderLevelStageEvent event) {
        // The event fires once per stage in every frame; this filter draws the boxes once per
        // frame, after translucent blocks.
        if (event.getStage() != RenderLevelStageEvent.Stage.AFTER_TRANSLUCENT_BLOCKS) return;
        Player player = Minecraft.getInstance().player;
        // The player is null before a world is joined; survival players see no boxes.
        if (player == null || !player.isCreative()) return;

        Vec3 camera = event.getCamera().getPosition();
        PoseStack poseStack = event.getPoseStack();
        VertexConsumer lines = Minecraft.getInstance().renderBuffers().bufferSource().getBuffer(RenderType.lines());
        // Boxes are in world coordinates, so the pose moves by the camera.
        poseStack.pushPose();
        poseStack.translate(-camera.x(), -camera.y(), -camera.z());
        for (BlockPos pos : triggers.keySet()) {
            // new AABB(pos) spans exactly that one block, so 1 64 1 gives a box from 1 64 1 to 2
            // 65 2; the colour is red 1, green 0.5, blue 0, fully opaque.
            LevelRenderer.renderLineBox(poseStack, lines, new AABB(pos), 1.0F, 0.5F, 0.0F, 1.0F);
        }
        // Undoes the camera shift, so later users of this pose stack are not offset.
        poseStack.popPose();
    }
}
