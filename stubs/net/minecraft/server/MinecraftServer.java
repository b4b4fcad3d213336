// Minecraft server stand-in.
package net.minecraft.server;

import java.util.*;
import net.minecraft.commands.*;
import net.minecraft.server.level.*;

public class MinecraftServer {
  public final Map<String, ServerLevel> levels = new LinkedHashMap<>();
  public final List<ServerPlayer> players = new ArrayList<>();
  private final Commands commands = new Commands();

  public ServerLevel overworld() { return levels.get("overworld"); }
  public Commands getCommands() { return commands; }
}
