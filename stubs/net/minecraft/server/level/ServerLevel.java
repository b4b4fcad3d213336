// Minecraft stand-in.
package net.minecraft.server.level;

import java.util.*;
import net.minecraft.server.*;
import net.minecraft.world.level.storage.*;

public class ServerLevel extends net.minecraft.world.level.Level {
  final MinecraftServer server;
  private final DimensionDataStorage dataStorage;

  public ServerLevel(MinecraftServer server, DimensionDataStorage dataStorage) { this.server = server; this.dataStorage = dataStorage; }

  public DimensionDataStorage getDataStorage() { return dataStorage; }
  public List<ServerPlayer> players() { return server.players.stream().filter(player -> player.level == this).toList(); }
}
