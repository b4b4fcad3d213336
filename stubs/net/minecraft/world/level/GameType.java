// Minecraft stand-in.
package net.minecraft.world.level;

public enum GameType {
  /**
   * Only two modes, unlike Minecraft's four.
   */
  SURVIVAL, CREATIVE;

  public boolean isCreative() { return this == CREATIVE; }
}
