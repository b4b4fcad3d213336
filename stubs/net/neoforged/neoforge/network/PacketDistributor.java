// NeoForge stand-in.
package net.neoforged.neoforge.network;

import net.minecraft.network.protocol.common.custom.*;
import net.minecraft.server.level.*;

public final class PacketDistributor {
  public static void sendToPlayer(ServerPlayer player, CustomPacketPayload payload) {
    // Other players receive nothing here.
    if (player != net.minecraft.client.Minecraft.getInstance().player) return;
    net.neoforged.neoforge.network.registration.PayloadRegistrar.TO_CLIENT.get(payload.type()).accept(payload);
  }
}
