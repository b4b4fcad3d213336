// brigadier stand-in.
package com.mojang.brigadier.suggestion;

import java.util.*;
import java.util.concurrent.*;

public record SuggestionsBuilder(List<String> list) {
  /**
   * Returns empty Suggestions, and entries stay in list(), unlike brigadier's built result.
   */
  public CompletableFuture<Suggestions> buildFuture() { return CompletableFuture.completedFuture(new Suggestions()); }
}
