// NeoForge stand-in.
package net.neoforged.neoforge.registries;

import java.util.function.*;

public class DeferredHolder<R, T extends R> implements Supplier<T> {
  private final Supplier<? extends T> factory;
  private T value;

  DeferredHolder(Supplier<? extends T> factory) { this.factory = factory; }
  /**
   * Built lazily on first get.
   */
  public T get() { return value != null ? value : (value = factory.get()); }
}
