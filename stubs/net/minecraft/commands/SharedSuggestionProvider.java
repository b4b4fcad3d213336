// Stand-in for Minecraft's SharedSuggestionProvider.
package net.minecraft.commands;

import com.mojang.brigadier.suggestion.*;
import java.util.concurrent.*;

public interface SharedSuggestionProvider {
  static CompletableFuture<Suggestions> suggest(Iterable<String> strings, SuggestionsBuilder builder) {
    strings.forEach(string -> {
      if (string.startsWith(builder.getRemaining())) builder.suggest(string);
    });
    return builder.buildFuture();
  }
}
