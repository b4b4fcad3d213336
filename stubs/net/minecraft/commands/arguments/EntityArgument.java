// Minecraft stand-in.
package net.minecraft.commands.arguments;

import com.mojang.brigadier.arguments.*;
import com.mojang.brigadier.context.*;
import com.mojang.brigadier.exceptions.*;
import java.util.*;
import net.minecraft.commands.*;
import net.minecraft.server.level.*;

public class EntityArgument implements ArgumentType<String> {
  public static EntityArgument players() { return new EntityArgument(); }
  public static EntityArgument player() { return new EntityArgument(); }
  public static ServerPlayer getPlayer(CommandContext<CommandSourceStack> context, String name) throws CommandSyntaxException {
    List<ServerPlayer> found = getPlayers(context, name);
    if (found.size() > 1) throw new CommandSyntaxException("Only one player is allowed");
    return found.get(0);
  }

  public String parse(String word, boolean quoted) { return word; }

  public static List<ServerPlayer> getPlayers(CommandContext<CommandSourceStack> context, String name) throws CommandSyntaxException {
    String selector = context.getArgument(name, String.class);
    // Only @a, @s and plain names are understood here; Minecraft's selectors also take @p, @r, @e
    // and bracketed filters.
    List<ServerPlayer> found = context.getSource().getServer().players.stream().filter(player -> selector.equals("@a")
      || selector.equals("@s") && player == context.getSource().getEntity() || player.name.equalsIgnoreCase(selector)).toList();
    if (found.isEmpty()) throw new CommandSyntaxException("No player was found");
    return found;
  }
}
