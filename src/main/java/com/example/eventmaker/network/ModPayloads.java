package com.example.eventmaker.network;

import com.example.eventmaker.EventMaker;
import com.example.eventmaker.client.ClientTriggerRenderer;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;

public final class ModPayloads {
    private static final StreamCodec<FriendlyByteBuf, InjectedTriggers> INJECTED_TRIGGERS_CODEC = StreamCodec.ofMember(
            (payload, buf) -> {
                buf.writeVarInt(payload.triggers().size());
                payload.triggers().forEach((pos, id) -> {
                    buf.writeBlockPos(pos);
                    buf.writeUtf(id);
                });
            },
            buf -> {
                Map<BlockPos, String> triggers = new HashMap<>();
                for (int i = buf.readVarInt(); i > 0; i--) {
                    triggers.put(buf.readBlockPos(), buf.readUtf());
                }
                return new InjectedTriggers(triggers);
            });

    private ModPayloads() {}

    public static void register(PayloadRegistrar registrar) {
        registrar.playToClient(InjectedTriggers.TYPE, INJECTED_TRIGGERS_CODEC, ClientTriggerRenderer::handle);
    }

    // A level's full list of injected triggers, client-bound.
    public record InjectedTriggers(Map<BlockPos, String> triggers) implements CustomPacketPayload {
        public static final Type<InjectedTriggers> TYPE = new Type<>(ResourceLocation.fromNamespaceAndPath(EventMaker.MODID, "injected_triggers"));

        @Override
        public Type<InjectedTriggers> type() {
            return TYPE;
        }
    }
}
