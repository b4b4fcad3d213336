// Minecraft stand-in.
package net.minecraft.commands;

import com.mojang.brigadier.suggestion.*;

public interface SharedSuggestionProvider {
  static java.util.concurrent.CompletableFuture<Suggestions> suggest(Iterable<String> strings, SuggestionsBuilder builder) {
    // Adds every string unfiltered; Minecraft keeps only those matching the typed text.
    strings.forEach(builder.list()::add);
    return builder.buildFuture();
  }
}
