// NeoForge stand-in.
package net.neoforged.neoforge.network.registration;

import java.util.*;
import java.util.function.*;
import net.minecraft.network.*;
import net.minecraft.network.codec.*;
import net.minecraft.network.protocol.common.custom.*;
import net.neoforged.neoforge.network.handling.*;

public class PayloadRegistrar {
  public static final Map<CustomPacketPayload.Type<?>, Consumer<CustomPacketPayload>> TO_CLIENT = new HashMap<>();

  @SuppressWarnings("unchecked")
  public <T extends CustomPacketPayload> PayloadRegistrar playToClient(CustomPacketPayload.Type<T> type, StreamCodec<? super FriendlyByteBuf, T> codec, BiConsumer<T, IPayloadContext> handler) {
    // Handler runs at once after a codec round trip, with null context.
    TO_CLIENT.put(type, payload -> {
      FriendlyByteBuf buffer = new FriendlyByteBuf();
      codec.encoder().accept((T) payload, buffer);
      handler.accept(codec.decoder().apply(buffer), null);
    });
    return this;
  }
}
