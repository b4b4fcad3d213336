/*
 * Stores, for each level, which block positions carry which trigger id, and saves that map in the
 * level's data storage. Each put or remove keeps TriggerIndex in step by unregistering the old id
 * and registering the new one. It then marks the data dirty and sends the full map to every
 * creative player in that level. load fills only the map; registerAllIntoIndex pushes every saved
 * entry into the index.
 */
package com.example.eventmaker.trigger;

import com.example.eventmaker.network.ModPayloads;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.Tag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.saveddata.SavedData;
import net.neoforged.neoforge.network.PacketDistributor;

public class InjectedTriggerStore extends SavedData {
    private static final String DATA_NAME = "eventmaker_injected_triggers";
    private static final String TAG_TRIGGERS = "Triggers";
    private static final String TAG_ID = "Id";

    /**
     * Keys are made immutable before they are stored, because a BlockPos that changes after
     * insertion would break the hash lookup.
     */
    private final Map<BlockPos, String> triggers = new HashMap<>();

    public static InjectedTriggerStore get(ServerLevel level) {
        // Gives the instance already held for this level, or else loads it from the saved file, or
        // else creates an empty one.
        return level.getDataStorage().computeIfAbsent(
                new Factory<>(InjectedTriggerStore::new, InjectedTriggerStore::load),
                DATA_NAME
        );
    }

    public static InjectedTriggerStore load(CompoundTag tag, HolderLookup.Provider registries) {
        InjectedTriggerStore store = new InjectedTriggerStore();
        // A missing list, or one of another element type, reads as empty, so the store then starts
        // with no triggers.
        ListTag entries = tag.getList(TAG_TRIGGERS, Tag.TAG_COMPOUND);
        for (int i = 0; i < entries.size(); i++) {
            CompoundTag entry = entries.getCompound(i);
            // Blank ids are dropped, as put refuses them.
            if (!entry.getString(TAG_ID).isBlank()) {
                // A missing coordinate reads as 0, and when two entries share a position the later
                // one wins.
                store.triggers.put(new BlockPos(entry.getInt("X"), entry.getInt("Y"), entry.getInt("Z")), entry.getString(TAG_ID));
            }
        }
        return store;
    }

    @Override
    public CompoundTag save(CompoundTag tag, HolderLookup.Provider registries) {
        // Each entry is a compound with X, Y, Z and Id; the order follows the HashMap and is not
        // stable between saves.
        ListTag entries = new ListTag();
        triggers.forEach((pos, id) -> {
            CompoundTag entry = new CompoundTag();
            entry.putInt("X", pos.getX());
            entry.putInt("Y", pos.getY());
            entry.putInt("Z", pos.getZ());
            entry.putString(TAG_ID, id);
            entries.add(entry);
        });
        tag.put(TAG_TRIGGERS, entries);
        return tag;
    }

    public boolean has(BlockPos pos) {
        return triggers.containsKey(pos);
    }

    /**
     * Null when no trigger is stored at that block.
     */
    public String get(BlockPos pos) {
        return triggers.get(pos);
    }

    public void put(ServerLevel level, BlockPos pos, String triggerId) {
        String id = TriggerHandler.normalizeId(triggerId);
        // A blank id changes nothing: no index call, no save and no sync.
        if (id.isBlank()) return;

        // put returns the previous id; its index entry is removed first. When the new id equals
        // the replaced one, the last index call for this position is therefore the register.
        String replaced = triggers.put(pos.immutable(), id);
        if (replaced != null) {
            TriggerIndex.unregister(level, replaced, pos);
        }
        TriggerIndex.register(level, id, pos);
        changed(level);
    }

    public void remove(ServerLevel level, BlockPos pos) {
        String removed = triggers.remove(pos);
        // Removing an empty block neither marks the data dirty nor syncs.
        if (removed == null) return;

        TriggerIndex.unregister(level, removed, pos);
        changed(level);
    }

    public void registerAllIntoIndex(ServerLevel level) {
        triggers.forEach((pos, id) -> TriggerIndex.register(level, id, pos));
    }

    public void syncFullToPlayer(ServerPlayer player) {
        // The copy fixes the payload's contents, so later edits to triggers do not change it.
        PacketDistributor.sendToPlayer(player, new ModPayloads.InjectedTriggers(Map.copyOf(triggers)));
    }

    private void changed(ServerLevel level) {
        setDirty();
        // setDirty gets the map written on the next save. Only creative players receive the
        // update, matching the client, which draws only for them; other players keep whatever map
        // they last received.
        level.players().stream().filter(ServerPlayer::isCreative).forEach(this::syncFullToPlayer);
    }
}
