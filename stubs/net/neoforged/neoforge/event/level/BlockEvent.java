// NeoForge stand-in.
package net.neoforged.neoforge.event.level;

import net.minecraft.core.*;
import net.minecraft.world.level.*;
import net.neoforged.bus.api.*;

public abstract class BlockEvent extends Event {
  private final Level level;
  private final BlockPos pos;

  protected BlockEvent(Level level, BlockPos pos) { this.level = level; this.pos = pos; }

  public Level getLevel() { return level; }
  public BlockPos getPos() { return pos; }

  /**
   * No player or block state, unlike NeoForge.
   */
  public static class BreakEvent extends BlockEvent implements ICancellableEvent { public BreakEvent(Level level, BlockPos pos) { super(level, pos); } }
  public static class EntityPlaceEvent extends BlockEvent implements ICancellableEvent { public EntityPlaceEvent(Level level, BlockPos pos) { super(level, pos); } }
}
