/*
 * Checks, on every server player tick, which indexed trigger blocks touch the player. It collects
 * the ids found there and passes them to TriggerHandler.tickPlayerContacts on every tick, with an
 * empty set when nothing is touched.
 */
package com.example.eventmaker.trigger;

import java.util.HashSet;
import java.util.Set;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.phys.AABB;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.neoforge.event.tick.PlayerTickEvent;

public final class TriggerDetector {
    private TriggerDetector() {}

    @SubscribeEvent
    public static void onPlayerTick(PlayerTickEvent.Post event) {
        // Client-side ticks are ignored, so contacts are judged only on the server.
        if (!(event.getEntity() instanceof ServerPlayer player)) return;

        // Grown a little, so standing on a block or against its side touches it.
        AABB box = player.getBoundingBox().inflate(0.05);
        // A set, so a player touching two blocks with the same id reports that id once.
        Set<String> ids = new HashSet<>();
        // Every indexed position in the level is tested on each tick, so the cost grows with the
        // number of triggers. For example, a player standing at y 65 has a box whose bottom is
        // 64.95 after growing, which overlaps a block at y 64 whose top is 65.
        for (BlockPos pos : TriggerIndex.getAllPositions(player.serverLevel())) {
            if (!box.intersects(new AABB(pos))) continue;
            String id = TriggerIndex.findId(player.serverLevel(), pos);
            // Positions that the index has no id for are skipped.
            if (id != null) ids.add(id);
        }
        TriggerHandler.tickPlayerContacts(player, ids);
    }
}
