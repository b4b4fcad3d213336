// brigadier stand-in.
package com.mojang.brigadier.arguments;

public interface ArgumentType<T> {
  /**
   * Gets one whole word and a quoted flag; brigadier's parse reads from a StringReader.
   */
  T parse(String word, boolean quoted) throws com.mojang.brigadier.exceptions.CommandSyntaxException;
}
