// Stand-in for Minecraft's CompoundTag.
package net.minecraft.nbt;

public class CompoundTag implements Tag {
    private final java.util.HashMap<String, Object> tags = new java.util.HashMap<>();

    public void put(String key, Tag tag) { tags.put(key, tag); }
    public void putString(String key, String value) { tags.put(key, StringTag.valueOf(value)); }
    public void putInt(String key, int value) { tags.put(key, value); }
    public String getString(String key) { return tags.get(key) instanceof StringTag tag ? tag.value() : ""; }
    public int getInt(String key) { return tags.get(key) instanceof Integer value ? value : 0; }
    public ListTag getList(String key, int type) { return tags.get(key) instanceof ListTag list ? list : new ListTag(); }
}
