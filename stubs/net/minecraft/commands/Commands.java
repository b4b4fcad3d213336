// Minecraft stand-in.
package net.minecraft.commands;

import com.mojang.brigadier.*;
import com.mojang.brigadier.arguments.*;
import com.mojang.brigadier.builder.*;
import com.mojang.brigadier.exceptions.*;
import net.minecraft.network.chat.*;

public class Commands {
  private final CommandDispatcher<CommandSourceStack> dispatcher = new CommandDispatcher<>();

  public static ArgumentBuilder<CommandSourceStack> literal(String name) { return new ArgumentBuilder<>(name, null); }
  public static ArgumentBuilder<CommandSourceStack> argument(String name, ArgumentType<?> type) { return new ArgumentBuilder<>(name, type); }
  public CommandDispatcher<CommandSourceStack> getDispatcher() { return dispatcher; }

  public void performPrefixedCommand(CommandSourceStack source, String command) {
    String line = command.replaceFirst("^/", "");
    // Echoes every command first, which Minecraft does not do.
    System.out.println((source.getEntity() == null ? "Server" : source.getEntity().name) + " ran: " + line);
    try {
      dispatcher.execute(line, source);
    } catch (CommandSyntaxException e) {
      source.sendFailure(Component.literal(e.getMessage()));
    }
  }
}
