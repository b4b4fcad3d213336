// NeoForge stand-in.
package net.neoforged.neoforge.registries;

import java.util.*;
import java.util.function.*;
import net.minecraft.resources.*;

public record DeferredRegister<T>(String namespace) {
  public static final Map<ResourceLocation, Supplier<?>> ENTRIES = new HashMap<>();

  public static <T> DeferredRegister<T> create(ResourceKey<?> registry, String namespace) { return new DeferredRegister<>(namespace); }
  /**
   * No-op; entries resolve lazily through ENTRIES instead of registry events.
   */
  public void register(net.neoforged.bus.api.IEventBus bus) {}

  public <I extends T> DeferredHolder<T, I> register(String name, Supplier<? extends I> factory) {
    DeferredHolder<T, I> holder = new DeferredHolder<>(factory);
    ENTRIES.put(ResourceLocation.fromNamespaceAndPath(namespace, name), holder);
    return holder;
  }
}
