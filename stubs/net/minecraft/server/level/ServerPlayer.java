// Minecraft stand-in.
package net.minecraft.server.level;

import net.minecraft.commands.*;
import net.minecraft.server.*;

public class ServerPlayer extends net.minecraft.world.entity.player.Player {
  public ServerPlayer(String name, ServerLevel level) { super(name, level); }

  public ServerLevel serverLevel() { return (ServerLevel) level; }
  public MinecraftServer getServer() { return serverLevel().server; }
  /**
   * Always permission 0; Minecraft uses the player's op level.
   */
  public CommandSourceStack createCommandSourceStack() { return new CommandSourceStack(getServer(), this, 0, false); }
}
