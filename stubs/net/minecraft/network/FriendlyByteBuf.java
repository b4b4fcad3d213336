// Stand-in for Minecraft's FriendlyByteBuf, holding the written values in order.
package net.minecraft.network;

import java.util.*;
import net.minecraft.core.*;

public class FriendlyByteBuf {
    private final ArrayDeque<Object> values = new ArrayDeque<>();

    public void writeVarInt(int value) { values.add(value); }
    public void writeBlockPos(BlockPos pos) { values.add(pos); }
    public void writeUtf(String string) { values.add(string); }
    public int readVarInt() { return (Integer) values.remove(); }
    public BlockPos readBlockPos() { return (BlockPos) values.remove(); }
    public String readUtf() { return (String) values.remove(); }
}
