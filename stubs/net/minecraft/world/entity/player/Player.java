// Minecraft stand-in.
package net.minecraft.world.entity.player;

import net.minecraft.network.chat.*;
import net.minecraft.world.*;
import net.minecraft.world.item.*;
import net.minecraft.world.level.*;
import net.minecraft.world.phys.*;

public class Player {
  public final String name;
  public Level level;
  public double x, y, z;
  public GameType gameMode = GameType.SURVIVAL;
  public ItemStack mainHand = ItemStack.EMPTY;

  public Player(String name, Level level) { this.name = name; this.level = level; }

  /**
   * The UUID comes from the name, not a game profile.
   */
  public java.util.UUID getUUID() { return java.util.UUID.nameUUIDFromBytes(name.getBytes()); }
  public boolean isCreative() { return gameMode == GameType.CREATIVE; }
  public Component getDisplayName() { return Component.literal(name); }
  public ItemStack getItemInHand(InteractionHand hand) { return mainHand; }
  public AABB getBoundingBox() { return new AABB(x - 0.3, y, z - 0.3, x + 0.3, y + 1.8, z + 0.3); }
  public void sendSystemMessage(Component message) { System.out.println("[" + name + "] " + message.getString()); }
  /**
   * Overlay is ignored; Minecraft uses the action bar.
   */
  public void displayClientMessage(Component message, boolean overlay) { sendSystemMessage(message); }
}
