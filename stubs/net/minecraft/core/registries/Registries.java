// Minecraft stand-in.
package net.minecraft.core.registries;

import net.minecraft.resources.*;

public final class Registries {
  public static final ResourceKey<?> BLOCK = new ResourceKey<>(), ITEM = new ResourceKey<>(), BLOCK_ENTITY_TYPE = new ResourceKey<>(), CREATIVE_MODE_TAB = new ResourceKey<>();
}
