package com.example.eventmaker.network;

import com.example.eventmaker.client.ClientTriggerRenderer;

import net.neoforged.neoforge.network.registration.PayloadRegistrar;

public final class ModPayloads {
    private ModPayloads() {}

    public static void register(PayloadRegistrar registrar) {
        registrar.playToClient(InjectedTriggersPayload.TYPE, InjectedTriggersPayload.STREAM_CODEC, ClientTriggerRenderer::handle);
    }
}
