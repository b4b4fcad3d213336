// Minecraft stand-in.
package net.minecraft.network;

import java.util.*;
import java.util.function.*;
import net.minecraft.core.*;

/**
 * Queues objects instead of encoding bytes, so reads must mirror the write order.
 */
public class FriendlyByteBuf extends ArrayDeque<Object> {
  public FriendlyByteBuf writeBlockPos(BlockPos pos) { add(pos); return this; }
  public FriendlyByteBuf writeUtf(String string) { add(string); return this; }
  public BlockPos readBlockPos() { return (BlockPos) remove(); }
  public String readUtf() { return (String) remove(); }

  public <K, V> void writeMap(Map<K, V> map, BiConsumer<FriendlyByteBuf, K> keys, BiConsumer<FriendlyByteBuf, V> values) {
    add(map.size());
    map.forEach((key, value) -> { keys.accept(this, key); values.accept(this, value); });
  }

  public <K, V> Map<K, V> readMap(Function<FriendlyByteBuf, K> keys, Function<FriendlyByteBuf, V> values) {
    Map<K, V> map = new HashMap<>();
    for (int i = (Integer) remove(); i > 0; i--) map.put(keys.apply(this), values.apply(this));
    return map;
  }
}
