package com.example.eventmaker.trigger;

import java.util.HashSet;
import java.util.Set;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.phys.AABB;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.neoforge.event.tick.PlayerTickEvent;

public final class TriggerDetector {
    /**
     * The player's box is grown by this much, so standing on a block or pressing against its side
     * counts as touching it.
     */
    private static final double CONTACT_MARGIN = 0.05;

    private TriggerDetector() {}

    @SubscribeEvent
    public static void onPlayerTick(PlayerTickEvent.Post event) {
        if (!(event.getEntity() instanceof ServerPlayer player)) return;

        ServerLevel level = player.serverLevel();
        AABB box = player.getBoundingBox().inflate(CONTACT_MARGIN);
        Set<String> contactingIds = new HashSet<>();
        for (BlockPos pos : TriggerIndex.getAllPositions(level)) {
            String id = TriggerIndex.findId(level, pos);
            if (id != null && box.intersects(new AABB(pos))) {
                contactingIds.add(id);
            }
        }
        // Passed on even when empty, so stepping off ends the contact.
        TriggerHandler.tickPlayerContacts(player, contactingIds);
    }
}
