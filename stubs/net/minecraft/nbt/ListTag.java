// Minecraft stand-in.
package net.minecraft.nbt;

public class ListTag extends java.util.ArrayList<Tag> implements Tag {
  /**
   * A bad index throws here; Minecraft returns an empty tag.
   */
  public CompoundTag getCompound(int index) { return (CompoundTag) get(index); }
  public String getString(int index) { return ((StringTag) get(index)).value(); }
}
