/*
 * Remembers each player's selected trigger id for the wand, keyed by UUID and held only in memory,
 * so selections are lost when the server stops; get gives null when nothing is selected.
 */
package com.example.eventmaker.trigger;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public final class TriggerIdMemory {
    /**
     * A concurrent map, so reads and writes from different threads do not corrupt it.
     */
    private static final Map<UUID, String> SELECTED = new ConcurrentHashMap<>();

    private TriggerIdMemory() {}

    public static String get(UUID playerId) {
        return SELECTED.get(playerId);
    }

    public static void set(UUID playerId, String triggerId) {
        SELECTED.put(playerId, triggerId);
    }

    public static void clear(UUID playerId) {
        SELECTED.remove(playerId);
    }
}
