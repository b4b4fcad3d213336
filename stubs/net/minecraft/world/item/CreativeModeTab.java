// Stand-in for Minecraft's CreativeModeTab.
package net.minecraft.world.item;

import java.util.*;
import java.util.function.*;
import net.minecraft.network.chat.*;

public class CreativeModeTab {
  private BiConsumer<Object, Consumer<Item>> displayItems;

  public static CreativeModeTab builder() { return new CreativeModeTab(); }
  public CreativeModeTab title(Component title) { return this; }
  public CreativeModeTab icon(Supplier<ItemStack> icon) { return this; }
  public CreativeModeTab displayItems(BiConsumer<Object, Consumer<Item>> displayItems) { this.displayItems = displayItems; return this; }
  public CreativeModeTab build() { return this; }

  public List<ItemStack> getDisplayItems() {
    List<ItemStack> items = new ArrayList<>();
    displayItems.accept(null, item -> items.add(new ItemStack(item)));
    return items;
  }
}
