// Minecraft stand-in.
package net.minecraft.world.item;

import java.util.function.*;
import net.minecraft.network.chat.*;

public class CreativeModeTab {
  public static CreativeModeTab builder() { return new CreativeModeTab(); }
  public CreativeModeTab title(Component title) { return this; }
  public CreativeModeTab icon(Supplier<ItemStack> icon) { return this; }
  public CreativeModeTab displayItems(BiConsumer<Object, Consumer<Item>> displayItems) { return this; }
  public CreativeModeTab build() { return this; }
}
