// NeoForge stand-in.
package net.neoforged.neoforge.event.entity.player;

import net.minecraft.world.entity.player.*;
import net.minecraft.world.level.*;

public abstract class PlayerEvent extends net.neoforged.bus.api.Event {
  private final Player player;

  protected PlayerEvent(Player player) { this.player = player; }
  public Player getEntity() { return player; }

  public static class PlayerLoggedInEvent extends PlayerEvent { public PlayerLoggedInEvent(Player player) { super(player); } }
  public static class PlayerLoggedOutEvent extends PlayerEvent { public PlayerLoggedOutEvent(Player player) { super(player); } }
  public static class PlayerChangedDimensionEvent extends PlayerEvent { public PlayerChangedDimensionEvent(Player player) { super(player); } }

  /**
   * Not cancellable here, unlike NeoForge's version, and lacks the current mode.
   */
  public static class PlayerChangeGameModeEvent extends PlayerEvent {
    private final GameType newGameMode;

    public PlayerChangeGameModeEvent(Player player, GameType newGameMode) { super(player); this.newGameMode = newGameMode; }

    public GameType getNewGameMode() { return newGameMode; }
  }
}
