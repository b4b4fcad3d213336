// Stand-in for Minecraft's FriendlyByteBuf.
package net.minecraft.network;

import net.minecraft.core.*;

public class FriendlyByteBuf extends java.util.ArrayDeque<Object> {
  public void writeVarInt(int value) { add(value); }
  public void writeBlockPos(BlockPos pos) { add(pos); }
  public void writeUtf(String string) { add(string); }
  public int readVarInt() { return (Integer) remove(); }
  public BlockPos readBlockPos() { return (BlockPos) remove(); }
  public String readUtf() { return (String) remove(); }
}
