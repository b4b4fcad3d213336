/*
 * Keeps an in-memory index of trigger block positions for each server level, both as a map from
 * trigger id to positions and as a flat set of all positions. register and unregister keep the two
 * structures in step. The lookups answer which positions an id has, which id sits at a position,
 * and every position in a level. When the last entry under a level or id is removed, that level or
 * id is dropped, and clear drops a whole level.
 */
package com.example.eventmaker.trigger;

import java.util.Collections;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;

public final class TriggerIndex {

    private static final Map<ServerLevel, Map<String, Set<BlockPos>>> INDEX =
            new ConcurrentHashMap<>();

    private static final Map<ServerLevel, Set<BlockPos>> ALL_POSITIONS =
            new ConcurrentHashMap<>();

    private TriggerIndex() {}

    public static void register(ServerLevel level, String triggerId, BlockPos pos) {
        // Blank ids are ignored. A null id would throw here.
        if (triggerId.isBlank()) return;

        // An immutable copy is stored because the position passed in may be a mutable BlockPos,
        // and a changing element would break the sets it is stored in.
        BlockPos key = pos.immutable();
        INDEX.computeIfAbsent(level, ignored -> new ConcurrentHashMap<>())
                .computeIfAbsent(triggerId, ignored -> ConcurrentHashMap.newKeySet())
                .add(key);
        ALL_POSITIONS.computeIfAbsent(level, ignored -> ConcurrentHashMap.newKeySet()).add(key);
    }

    /**
     * Does nothing when the level or id is unknown, and in that case the flat set is left
     * untouched as well.
     */
    public static void unregister(ServerLevel level, String triggerId, BlockPos pos) {
        Map<String, Set<BlockPos>> byId = INDEX.get(level);
        if (byId == null) return;

        Set<BlockPos> positions = byId.get(triggerId);
        if (positions == null) return;

        positions.remove(pos);
        if (positions.isEmpty()) {
            byId.remove(triggerId);
        }
        if (byId.isEmpty()) {
            INDEX.remove(level);
        }

        Set<BlockPos> all = ALL_POSITIONS.get(level);
        if (all != null) {
            // Keep the position while another trigger id still uses it.
            boolean stillIndexed = false;
            Map<String, Set<BlockPos>> remaining = INDEX.get(level);
            if (remaining != null) {
                for (Set<BlockPos> set : remaining.values()) {
                    if (set.contains(pos)) {
                        stillIndexed = true;
                        break;
                    }
                }
            }
            if (!stillIndexed) {
                all.remove(pos);
            }
            if (all.isEmpty()) {
                ALL_POSITIONS.remove(level);
            }
        }
    }

    public static Set<BlockPos> getAllPositions(ServerLevel level) {
        Set<BlockPos> all = ALL_POSITIONS.get(level);
        if (all == null || all.isEmpty()) return Set.of();
        // This is a read-only view of the live set, so it reflects later register and unregister
        // calls.
        return Collections.unmodifiableSet(all);
    }

    @Nullable
    public static String findId(ServerLevel level, BlockPos pos) {
        Map<String, Set<BlockPos>> byId = INDEX.get(level);
        if (byId == null) return null;

        // If a position is registered under several ids, which one is returned depends on the
        // map's iteration order.
        for (Map.Entry<String, Set<BlockPos>> e : byId.entrySet()) {
            if (e.getValue().contains(pos)) {
                return e.getKey();
            }
        }
        return null;
    }

    public static Set<BlockPos> peekAll(ServerLevel level, String triggerId) {
        Map<String, Set<BlockPos>> byId = INDEX.get(level);
        if (byId == null) return Set.of();
        Set<BlockPos> positions = byId.get(triggerId);
        if (positions == null || positions.isEmpty()) return Set.of();
        // Returns a copy, so callers can iterate it while the index changes.
        return Set.copyOf(positions);
    }

    public static void clear(ServerLevel level) {
        INDEX.remove(level);
        ALL_POSITIONS.remove(level);
    }
}
