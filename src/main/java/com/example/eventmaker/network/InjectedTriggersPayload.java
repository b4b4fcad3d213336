package com.example.eventmaker.network;

import com.example.eventmaker.EventMaker;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;

/**
 * Client-bound: one level's full list of injected trigger positions and ids.
 */
public record InjectedTriggersPayload(Map<BlockPos, String> triggers) implements CustomPacketPayload {
    public static final Type<InjectedTriggersPayload> TYPE =
            new Type<>(ResourceLocation.fromNamespaceAndPath(EventMaker.MODID, "injected_triggers"));

    public static final StreamCodec<FriendlyByteBuf, InjectedTriggersPayload> STREAM_CODEC =
            StreamCodec.ofMember(InjectedTriggersPayload::write, InjectedTriggersPayload::read);

    private void write(FriendlyByteBuf buf) {
        buf.writeVarInt(triggers.size());
        triggers.forEach((pos, id) -> {
            buf.writeBlockPos(pos);
            buf.writeUtf(id);
        });
    }

    private static InjectedTriggersPayload read(FriendlyByteBuf buf) {
        Map<BlockPos, String> triggers = new HashMap<>();
        for (int i = buf.readVarInt(); i > 0; i--) {
            triggers.put(buf.readBlockPos(), buf.readUtf());
        }
        return new InjectedTriggersPayload(triggers);
    }

    @Override
    public Type<InjectedTriggersPayload> type() {
        return TYPE;
    }
}
