// NeoForge stand-in.
package net.neoforged.neoforge.event.level;

import net.minecraft.world.level.*;

public abstract class LevelEvent extends net.neoforged.bus.api.Event {
  private final Level level;

  protected LevelEvent(Level level) { this.level = level; }
  public Level getLevel() { return level; }

  public static class Load extends LevelEvent { public Load(Level level) { super(level); } }
  public static class Unload extends LevelEvent { public Unload(Level level) { super(level); } }
}
