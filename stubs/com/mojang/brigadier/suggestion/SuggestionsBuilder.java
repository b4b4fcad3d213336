// Stand-in for brigadier's SuggestionsBuilder.
package com.mojang.brigadier.suggestion;

import java.util.concurrent.*;

public class SuggestionsBuilder {
  private final String remaining;
  private final Suggestions result = new Suggestions();

  public SuggestionsBuilder(String input, int start) { remaining = input.substring(start); }
  public String getRemaining() { return remaining; }
  public CompletableFuture<Suggestions> buildFuture() { return CompletableFuture.completedFuture(result); }

  public SuggestionsBuilder suggest(String text) { result.add(text); return this; }
}
