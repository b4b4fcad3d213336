// Stand-in for Minecraft's SharedSuggestionProvider.
package net.minecraft.commands;

import com.mojang.brigadier.suggestion.*;

public interface SharedSuggestionProvider {
  static java.util.concurrent.CompletableFuture<Suggestions> suggest(Iterable<String> strings, SuggestionsBuilder builder) { return builder.buildFuture(); }
}
