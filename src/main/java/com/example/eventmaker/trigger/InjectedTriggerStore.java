package com.example.eventmaker.trigger;

import com.example.eventmaker.network.InjectedTriggersPayload;

import java.util.HashMap;
import java.util.Map;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.Tag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.saveddata.SavedData;
import net.neoforged.neoforge.network.PacketDistributor;

/**
 * Saved per-level map from block position to injected trigger id. Every change keeps TriggerIndex
 * in step and sends the level's new full list to its creative players.
 */
public class InjectedTriggerStore extends SavedData {
    private static final String DATA_NAME = "eventmaker_injected_triggers";
    private static final String TAG_TRIGGERS = "Triggers";
    private static final String TAG_X = "X";
    private static final String TAG_Y = "Y";
    private static final String TAG_Z = "Z";
    private static final String TAG_ID = "Id";

    private final Map<BlockPos, String> triggers = new HashMap<>();

    // Each level keeps its own store: a trigger belongs to the level where it was injected.
    public static InjectedTriggerStore get(ServerLevel level) {
        return level.getDataStorage().computeIfAbsent(
                new Factory<>(InjectedTriggerStore::new, InjectedTriggerStore::load),
                DATA_NAME
        );
    }

    public static InjectedTriggerStore load(CompoundTag tag, HolderLookup.Provider registries) {
        InjectedTriggerStore store = new InjectedTriggerStore();
        ListTag entries = tag.getList(TAG_TRIGGERS, Tag.TAG_COMPOUND);
        for (int i = 0; i < entries.size(); i++) {
            CompoundTag entry = entries.getCompound(i);
            String id = entry.getString(TAG_ID);
            // Blank ids are dropped, matching put, which refuses them.
            if (!id.isBlank()) {
                store.triggers.put(new BlockPos(entry.getInt(TAG_X), entry.getInt(TAG_Y), entry.getInt(TAG_Z)), id);
            }
        }
        return store;
    }

    @Override
    public CompoundTag save(CompoundTag tag, HolderLookup.Provider registries) {
        ListTag entries = new ListTag();
        for (Map.Entry<BlockPos, String> trigger : triggers.entrySet()) {
            CompoundTag entry = new CompoundTag();
            entry.putInt(TAG_X, trigger.getKey().getX());
            entry.putInt(TAG_Y, trigger.getKey().getY());
            entry.putInt(TAG_Z, trigger.getKey().getZ());
            entry.putString(TAG_ID, trigger.getValue());
            entries.add(entry);
        }
        tag.put(TAG_TRIGGERS, entries);
        return tag;
    }

    public boolean has(BlockPos pos) {
        return triggers.containsKey(pos);
    }

    @Nullable
    public String get(BlockPos pos) {
        return triggers.get(pos);
    }

    /**
     * Stored as normalizeId gives it, so the commands and the consumed store match it. An id
     * already at the position is replaced.
     */
    public void put(ServerLevel level, BlockPos pos, String triggerId) {
        String id = TriggerHandler.normalizeId(triggerId);
        if (id.isBlank()) return;

        BlockPos key = pos.immutable();
        String replaced = triggers.put(key, id);
        if (replaced != null) {
            TriggerIndex.unregister(level, replaced, key);
        }
        TriggerIndex.register(level, id, key);
        changed(level);
    }

    public void remove(ServerLevel level, BlockPos pos) {
        String removed = triggers.remove(pos);
        if (removed == null) return;

        TriggerIndex.unregister(level, removed, pos);
        changed(level);
    }

    public void registerAllIntoIndex(ServerLevel level) {
        triggers.forEach((pos, id) -> TriggerIndex.register(level, id, pos));
    }

    public void syncFullToPlayer(ServerPlayer player) {
        PacketDistributor.sendToPlayer(player, new InjectedTriggersPayload(Map.copyOf(triggers)));
    }

    private void changed(ServerLevel level) {
        setDirty();
        for (ServerPlayer player : level.players()) {
            if (player.isCreative()) {
                syncFullToPlayer(player);
            }
        }
    }
}
