/*
 * Declares the one server-to-client payload, which carries the whole map of injected trigger
 * positions to ids. It also defines the codec that writes and reads that map, and registers the
 * payload with ClientTriggerRenderer.handle as the client-side receiver.
 */
package com.example.eventmaker.network;

import com.example.eventmaker.EventMaker;
import com.example.eventmaker.client.ClientTriggerRenderer;

import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;

public final class ModPayloads {
    /**
     * writeMap writes the entry count and then, for each entry, the position followed by the
     * string; readMap reads the same order back, so both sides must list their functions in this
     * order.
     */
    private static final StreamCodec<FriendlyByteBuf, InjectedTriggers> INJECTED_TRIGGERS_CODEC = StreamCodec.ofMember(
            (payload, buf) -> buf.writeMap(payload.triggers(), FriendlyByteBuf::writeBlockPos, FriendlyByteBuf::writeUtf),
            buf -> new InjectedTriggers(buf.readMap(FriendlyByteBuf::readBlockPos, FriendlyByteBuf::readUtf)));

    private ModPayloads() {}

    public static void register(PayloadRegistrar registrar) {
        // playToClient makes this payload valid only from server to client.
        registrar.playToClient(InjectedTriggers.TYPE, INJECTED_TRIGGERS_CODEC, ClientTriggerRenderer::handle);
    }

    public record InjectedTriggers(Map<BlockPos, String> triggers) implements CustomPacketPayload {
        /**
         * Both sides use this id, in the mod's namespace, to match incoming bytes to the codec.
         */
        public static final Type<InjectedTriggers> TYPE = new Type<>(ResourceLocation.fromNamespaceAndPath(EventMaker.MODID, "injected_triggers"));

        @Override
        public Type<InjectedTriggers> type() {
            return TYPE;
        }
    }
}
