// Minecraft stand-in.
package net.minecraft.server.level;

import net.minecraft.commands.*;
import net.minecraft.server.*;

public class ServerPlayer extends net.minecraft.world.entity.player.Player {
  private final MinecraftServer server;

  public ServerPlayer(MinecraftServer server, String name, ServerLevel level) { super(name, level); this.server = server; }

  public ServerLevel serverLevel() { return (ServerLevel) level; }
  public MinecraftServer getServer() { return server; }
  public CommandSourceStack createCommandSourceStack() { return new CommandSourceStack(server, this, 0, false); }
}
