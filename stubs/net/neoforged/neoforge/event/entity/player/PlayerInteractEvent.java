// NeoForge stand-in.
package net.neoforged.neoforge.event.entity.player;

import net.minecraft.core.*;
import net.minecraft.world.*;
import net.minecraft.world.entity.player.*;
import net.minecraft.world.item.*;
import net.minecraft.world.level.*;

public abstract class PlayerInteractEvent extends PlayerEvent {
  private final BlockPos pos;

  protected PlayerInteractEvent(Player player, BlockPos pos) { super(player); this.pos = pos; }

  public BlockPos getPos() { return pos; }
  public Level getLevel() { return getEntity().level; }
  /**
   * Always the main hand; NeoForge uses the event's hand.
   */
  public ItemStack getItemStack() { return getEntity().getItemInHand(InteractionHand.MAIN_HAND); }

  public static class LeftClickBlock extends PlayerInteractEvent implements net.neoforged.bus.api.ICancellableEvent {
    public LeftClickBlock(Player player, BlockPos pos) { super(player, pos); }
  }
}
