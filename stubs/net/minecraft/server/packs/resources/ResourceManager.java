// Minecraft stand-in.
package net.minecraft.server.packs.resources;

public record ResourceManager(java.nio.file.Path datapacks) {
}
