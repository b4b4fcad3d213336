// Minecraft stand-in.
package net.minecraft.resources;

public record ResourceLocation(String namespace, String path) {
  /**
   * No validation here; Minecraft throws on invalid characters.
   */
  public static ResourceLocation fromNamespaceAndPath(String namespace, String path) { return new ResourceLocation(namespace, path); }

  public static ResourceLocation tryBuild(String namespace, String path) {
    return namespace.matches("[a-z0-9_.-]*") && path.matches("[a-z0-9/_.-]*") ? new ResourceLocation(namespace, path) : null;
  }

  public static ResourceLocation tryParse(String location) {
    int colon = location.indexOf(':');
    return tryBuild(colon < 1 ? "minecraft" : location.substring(0, colon), location.substring(colon + 1));
  }

  public String toString() { return namespace + ":" + path; }
}
