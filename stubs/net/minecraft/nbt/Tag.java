// Minecraft stand-in.
package net.minecraft.nbt;

/**
 * Extends Serializable, which Minecraft's Tag does not.
 */
public interface Tag extends java.io.Serializable {
  int TAG_STRING = 8;
  int TAG_COMPOUND = 10;
}
