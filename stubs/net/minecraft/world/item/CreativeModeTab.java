// Minecraft stand-in.
package net.minecraft.world.item;

import java.util.function.*;
import net.minecraft.network.chat.*;

public class CreativeModeTab {
  public final java.util.List<Item> items = new java.util.ArrayList<>();

  public static CreativeModeTab builder() { return new CreativeModeTab(); }
  public CreativeModeTab title(Component title) { return this; }
  public CreativeModeTab icon(Supplier<ItemStack> icon) { return this; }
  /**
   * Runs at once with null parameters; Minecraft calls it later.
   */
  public CreativeModeTab displayItems(BiConsumer<Object, Consumer<Item>> displayItems) { displayItems.accept(null, items::add); return this; }
  public CreativeModeTab build() { return this; }
}
