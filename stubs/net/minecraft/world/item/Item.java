// Minecraft stand-in.
package net.minecraft.world.item;

import net.minecraft.world.*;
import net.minecraft.world.entity.player.*;
import net.minecraft.world.item.context.*;
import net.minecraft.world.level.*;

public class Item {
  /**
   * Properties are ignored here, unlike Minecraft.
   */
  public Item(Properties properties) {}
  public InteractionResultHolder<ItemStack> use(Level level, Player player, InteractionHand hand) { return InteractionResultHolder.pass(player.getItemInHand(hand)); }
  public InteractionResult useOn(UseOnContext context) { return InteractionResult.PASS; }

  public static class Properties {
    public Properties stacksTo(int maxStackSize) { return this; }
  }
}
