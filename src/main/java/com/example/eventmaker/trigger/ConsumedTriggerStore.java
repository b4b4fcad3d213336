/*
 * Records, per player UUID, which trigger ids that player has already consumed, and stores them as
 * world saved data on the overworld. get returns the one shared instance, creating it empty or
 * building it from NBT through load, and save writes it back. Each mutator calls setDirty only
 * when the map really changed, so the game writes the file on a later save only when there is
 * something new. A player whose set becomes empty loses their entry, both in memory and in the
 * saved list.
 */
package com.example.eventmaker.trigger;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.StringTag;
import net.minecraft.nbt.Tag;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.level.saveddata.SavedData;

public class ConsumedTriggerStore extends SavedData {
    private static final String DATA_NAME = "eventmaker_consumed_triggers";
    private static final String TAG_PLAYERS = "Players";
    private static final String TAG_UUID = "UUID";
    private static final String TAG_IDS = "Ids";

    /**
     * Values are mutable HashSets owned by this store. getConsumed hands out copies, so callers
     * never change them directly.
     */
    private final Map<UUID, Set<String>> consumedByPlayer = new HashMap<>();

    /**
     * The data lives in the overworld's storage under DATA_NAME, so every dimension shares one
     * instance. The factory uses the no-argument constructor when nothing is saved yet and load
     * when a file exists.
     */
    public static ConsumedTriggerStore get(MinecraftServer server) {
        return server.overworld().getDataStorage().computeIfAbsent(
                new Factory<>(ConsumedTriggerStore::new, ConsumedTriggerStore::load),
                DATA_NAME
        );
    }

    public static ConsumedTriggerStore load(CompoundTag tag, HolderLookup.Provider registries) {
        ConsumedTriggerStore store = new ConsumedTriggerStore();
        ListTag players = tag.getList(TAG_PLAYERS, Tag.TAG_COMPOUND);

        for (int i = 0; i < players.size(); i++) {
            CompoundTag entry = players.getCompound(i);
            UUID playerId;
            try {
                // An entry whose UUID string can't be parsed is skipped instead of failing the
                // whole load. For example, a missing UUID reads as an empty string, which
                // UUID.fromString rejects.
                playerId = UUID.fromString(entry.getString(TAG_UUID));
            } catch (IllegalArgumentException ignored) {
                continue;
            }

            Set<String> ids = new HashSet<>();
            // getList returns an empty list when the stored elements are not strings, so such a
            // player gets no ids and is dropped by the check below.
            ListTag idList = entry.getList(TAG_IDS, Tag.TAG_STRING);
            for (int j = 0; j < idList.size(); j++) {
                String id = idList.getString(j);
                // Blank ids are dropped, matching markConsumed, which never stores them.
                if (!id.isBlank()) {
                    ids.add(id);
                }
            }
            if (!ids.isEmpty()) {
                store.consumedByPlayer.put(playerId, ids);
            }
        }

        return store;
    }

    @Override
    public CompoundTag save(CompoundTag tag, HolderLookup.Provider registries) {
        ListTag players = new ListTag();
        // The ids are written in HashSet iteration order, so their order in the file is not stable
        // between saves.
        for (Map.Entry<UUID, Set<String>> entry : consumedByPlayer.entrySet()) {
            if (entry.getValue().isEmpty()) {
                continue;
            }

            CompoundTag item = new CompoundTag();
            item.putString(TAG_UUID, entry.getKey().toString());

            ListTag ids = new ListTag();
            for (String id : entry.getValue()) {
                ids.add(StringTag.valueOf(id));
            }
            item.put(TAG_IDS, ids);
            players.add(item);
        }
        tag.put(TAG_PLAYERS, players);
        return tag;
    }

    /**
     * A player with no entry has consumed nothing, so this returns false.
     */
    public boolean hasConsumed(UUID playerId, String triggerId) {
        Set<String> ids = consumedByPlayer.get(playerId);
        return ids != null && ids.contains(triggerId);
    }

    public Set<String> getConsumed(UUID playerId) {
        Set<String> ids = consumedByPlayer.get(playerId);
        if (ids == null || ids.isEmpty()) {
            return Set.of();
        }
        // Returns a snapshot, so later changes to the store don't show up in it.
        return Set.copyOf(ids);
    }

    /**
     * Null or blank ids are ignored. Marking an id twice leaves the set unchanged, so no save is
     * requested.
     */
    public void markConsumed(UUID playerId, String triggerId) {
        if (triggerId == null || triggerId.isBlank()) {
            return;
        }
        Set<String> ids = consumedByPlayer.computeIfAbsent(playerId, ignored -> new HashSet<>());
        if (ids.add(triggerId)) {
            setDirty();
        }
    }

    /**
     * Returns true only if the player had at least one consumed id. A missing entry or an empty
     * one reports false and doesn't mark the data dirty.
     */
    public boolean clearPlayer(UUID playerId) {
        Set<String> removed = consumedByPlayer.remove(playerId);
        if (removed != null && !removed.isEmpty()) {
            setDirty();
            return true;
        }
        return false;
    }

    public boolean clearPlayer(UUID playerId, String triggerId) {
        Set<String> ids = consumedByPlayer.get(playerId);
        if (ids == null) {
            return false;
        }

        boolean removed = ids.remove(triggerId);
        if (!removed) {
            return false;
        }

        // Removing the player's last id also removes their entry, so no empty sets stay in the
        // map.
        if (ids.isEmpty()) {
            consumedByPlayer.remove(playerId);
        }
        setDirty();
        return true;
    }

    /**
     * The count is the number of players cleared, not ids. For example, two players with three ids
     * each returns 2.
     */
    public int clearAll() {
        if (consumedByPlayer.isEmpty()) {
            return 0;
        }

        int count = consumedByPlayer.size();
        consumedByPlayer.clear();
        setDirty();
        return count;
    }

    /**
     * The count is the number of players who had this id. Removal goes through the iterator
     * because removing from the map inside a for-each would throw ConcurrentModificationException.
     */
    public int clearAll(String triggerId) {
        int count = 0;
        Iterator<Map.Entry<UUID, Set<String>>> iterator = consumedByPlayer.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<UUID, Set<String>> entry = iterator.next();
            if (entry.getValue().remove(triggerId)) {
                count++;
                if (entry.getValue().isEmpty()) {
                    iterator.remove();
                }
            }
        }

        if (count > 0) {
            setDirty();
        }

        return count;
    }
}
