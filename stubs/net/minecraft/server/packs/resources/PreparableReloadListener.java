// Minecraft stand-in.
package net.minecraft.server.packs.resources;

public interface PreparableReloadListener {
  /**
   * Runs synchronously, unlike Minecraft's, which returns a CompletableFuture.
   */
  void reload(ResourceManager manager);
}
