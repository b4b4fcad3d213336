// Stand-in for Minecraft's Registries.
package net.minecraft.core.registries;

import net.minecraft.resources.*;
import net.minecraft.world.item.*;
import net.minecraft.world.level.block.*;
import net.minecraft.world.level.block.entity.*;

public final class Registries {
  public static final ResourceKey<Block> BLOCK = new ResourceKey<>();
  public static final ResourceKey<Item> ITEM = new ResourceKey<>();
  public static final ResourceKey<BlockEntityType<?>> BLOCK_ENTITY_TYPE = new ResourceKey<>();
  public static final ResourceKey<CreativeModeTab> CREATIVE_MODE_TAB = new ResourceKey<>();

  private Registries() {}
}
