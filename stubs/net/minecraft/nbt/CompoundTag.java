// Minecraft stand-in.
package net.minecraft.nbt;

public class CompoundTag extends java.util.HashMap<String, Object> implements Tag {
  public void putString(String key, String value) { put(key, StringTag.valueOf(value)); }
  public void putInt(String key, int value) { put(key, value); }
  public String getString(String key) { return get(key) instanceof StringTag tag ? tag.value() : ""; }
  public int getInt(String key) { return get(key) instanceof Integer value ? value : 0; }
  /**
   * Ignores type, unlike Minecraft, which returns empty for mismatched element types.
   */
  public ListTag getList(String key, int type) { return get(key) instanceof ListTag list ? list : new ListTag(); }
}
