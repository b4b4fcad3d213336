// Minecraft stand-in.
package net.minecraft.network.codec;

import java.util.function.*;

public record StreamCodec<B, V>(BiConsumer<V, B> encoder, Function<B, V> decoder) {
  public static <B, V> StreamCodec<B, V> ofMember(BiConsumer<V, B> encoder, Function<B, V> decoder) { return new StreamCodec<>(encoder, decoder); }
}
