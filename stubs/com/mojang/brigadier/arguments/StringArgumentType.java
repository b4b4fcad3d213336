// brigadier stand-in.
package com.mojang.brigadier.arguments;

import com.mojang.brigadier.context.*;
import com.mojang.brigadier.exceptions.*;

public class StringArgumentType implements ArgumentType<String> {
  public static StringArgumentType string() { return new StringArgumentType(); }
  public static String getString(CommandContext<?> context, String name) { return context.getArgument(name, String.class); }

  /**
   * Takes a pre-split word, unlike Brigadier, which reads a StringReader.
   */
  public String parse(String word, boolean quoted) throws CommandSyntaxException {
    if (quoted || word.matches("[0-9A-Za-z_.+-]*")) return word;
    throw new CommandSyntaxException("Expected whitespace to end one argument, but found trailing data");
  }
}
