/*
 * Fires trigger zones when players step into them. Each tick the caller passes the ids the player
 * currently touches, and tickPlayerContacts compares them with the set remembered in ACTIVE_ZONES.
 * It calls tryEnter only for ids that are new, so staying inside a zone fires it once per entry.
 * tryEnter resolves the id to a TriggerVariation and checks that TriggerIndex still has a position
 * for it in the player's level. It then runs the variation's commands, either on every entry if
 * the variation is persistent, or once per player as recorded in ConsumedTriggerStore. The clear
 * methods forget remembered zones, so the next contact counts as a fresh entry.
 */
package com.example.eventmaker.trigger;

import com.example.eventmaker.EventMaker;
import com.example.eventmaker.data.TriggerVariation;
import com.example.eventmaker.data.TriggerVariationManager;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;

public final class TriggerHandler {

    /**
     * Holds the trigger ids each player touched on the last tick. A missing key means none.
     */
    private static final Map<UUID, Set<String>> ACTIVE_ZONES = new ConcurrentHashMap<>();

    private TriggerHandler() {}

    /**
     * Example: previously {a, b}, now touching {b, c}. Only c fires, and the stored set becomes
     * {b, c}. Because a is dropped, touching it again later fires it again.
     */
    public static synchronized void tickPlayerContacts(ServerPlayer player, Set<String> contactingIds) {
        UUID uuid = player.getUUID();
        Set<String> previouslyActive = ACTIVE_ZONES.getOrDefault(uuid, Set.of());
        Set<String> nextActive = new HashSet<>();

        for (String triggerId : contactingIds) {
            nextActive.add(triggerId);
            if (!previouslyActive.contains(triggerId)) {
                tryEnter(player, triggerId);
            }
        }

        // An empty set is removed rather than stored, so the map holds only players who are inside
        // some zone.
        if (nextActive.isEmpty()) {
            ACTIVE_ZONES.remove(uuid);
        } else {
            ACTIVE_ZONES.put(uuid, nextActive);
        }
    }

    public static void clearPlayer(UUID playerId) {
        ACTIVE_ZONES.remove(playerId);
    }

    /**
     * A null id forgets every zone for the player. Removing the player's last zone drops their
     * entry.
     */
    public static void clearActiveZone(UUID playerId, String triggerId) {
        if (triggerId == null) {
            ACTIVE_ZONES.remove(playerId);
            return;
        }

        Set<String> zones = ACTIVE_ZONES.get(playerId);
        if (zones == null) {
            return;
        }

        zones.remove(triggerId);
        if (zones.isEmpty()) {
            ACTIVE_ZONES.remove(playerId);
        }
    }

    public static void clearAllActiveZones() {
        ACTIVE_ZONES.clear();
    }

    /**
     * A null id clears every player. Otherwise each player loses only this id, and players left
     * with no zones are removed through the iterator.
     */
    public static void clearActiveZoneForAll(String triggerId) {
        if (triggerId == null) {
            ACTIVE_ZONES.clear();
            return;
        }

        Iterator<Map.Entry<UUID, Set<String>>> iterator = ACTIVE_ZONES.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<UUID, Set<String>> entry = iterator.next();
            entry.getValue().remove(triggerId);
            if (entry.getValue().isEmpty()) {
                iterator.remove();
            }
        }
    }

    private static void tryEnter(ServerPlayer player, String triggerId) {
        if (triggerId == null || triggerId.isBlank()) return;

        ResourceLocation variationId = parseVariationId(triggerId);
        if (variationId == null) {
            EventMaker.LOGGER.warn("Invalid event trigger id '{}'", triggerId);
            return;
        }

        TriggerVariation variation = TriggerVariationManager.INSTANCE.get(variationId);
        if (variation == null) {
            EventMaker.LOGGER.warn("No event_trigger data for id '{}' (looked up as {})", triggerId, variationId);
            return;
        }

        ServerLevel level = player.serverLevel();
        // If no block with this id is registered in the player's level, for example after it was
        // unregistered, nothing runs.
        if (TriggerIndex.peekAll(level, triggerId).isEmpty()) {
            return;
        }

        // Persistent variations run on every entry and never read or write the consumed store.
        if (variation.persistent()) {
            runCommands(player, variation);
            return;
        }

        MinecraftServer server = player.getServer();
        if (server == null) {
            return;
        }

        ConsumedTriggerStore consumed = ConsumedTriggerStore.get(server);
        if (consumed.hasConsumed(player.getUUID(), triggerId)) {
            return;
        }

        // Commands run before the id is marked. A failing command is only logged by runCommands,
        // so the id is still marked consumed.
        runCommands(player, variation);
        consumed.markConsumed(player.getUUID(), triggerId);
    }

    private static void runCommands(ServerPlayer player, TriggerVariation variation) {
        MinecraftServer server = player.getServer();
        if (server == null) return;

        // Commands run as the player at permission level 2, with their feedback suppressed.
        CommandSourceStack source = player.createCommandSourceStack()
                .withPermission(2)
                .withSuppressedOutput();

        for (String command : variation.commands()) {
            if (command == null || command.isBlank()) {
                continue;
            }

            // Each command has its own try block, so one failure doesn't stop the rest.
            try {
                server.getCommands().performPrefixedCommand(source, command);
            } catch (Exception e) {
                EventMaker.LOGGER.error("Failed to run event trigger command '{}'", command, e);
            }
        }
    }

    /**
     * raw must not be null, since it is trimmed first. An id containing a colon is parsed as a
     * full location; otherwise it goes into the mod's namespace, so "door" becomes MODID:door.
     * Text that is not a valid location yields null.
     */
    public static ResourceLocation parseVariationId(String raw) {
        String trimmed = raw.trim();
        if (trimmed.isEmpty()) {
            return null;
        }
        if (trimmed.contains(":")) {
            return ResourceLocation.tryParse(trimmed);
        }
        return ResourceLocation.tryBuild(EventMaker.MODID, trimmed);
    }

    /**
     * Blank input gives an empty string. Text that can't be parsed is returned trimmed but
     * otherwise unchanged, while a valid id comes back in full namespaced form.
     */
    public static String normalizeId(String raw) {
        if (raw == null || raw.isBlank()) {
            return "";
        }
        ResourceLocation id = parseVariationId(raw);
        return id == null ? raw.trim() : id.toString();
    }
}
