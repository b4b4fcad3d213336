// brigadier stand-in.
package com.mojang.brigadier.context;

import java.util.*;

public record CommandContext<S>(S getSource, Map<String, Object> arguments) {
  /**
   * A missing name gives null here; brigadier throws instead.
   */
  public <V> V getArgument(String name, Class<V> type) { return type.cast(arguments.get(name)); }
}
