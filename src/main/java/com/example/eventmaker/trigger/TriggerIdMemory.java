package com.example.eventmaker.trigger;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import javax.annotation.Nullable;

/**
 * The trigger id each player's wand injects, kept in memory until the player logs out.
 */
public final class TriggerIdMemory {
    private static final Map<UUID, String> SELECTED = new ConcurrentHashMap<>();

    private TriggerIdMemory() {}

    @Nullable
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
