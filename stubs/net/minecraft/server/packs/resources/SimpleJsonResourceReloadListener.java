// Minecraft stand-in.
package net.minecraft.server.packs.resources;

import com.google.gson.*;
import java.io.*;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import net.minecraft.resources.*;
import net.minecraft.util.profiling.*;

public abstract class SimpleJsonResourceReloadListener implements PreparableReloadListener {
  private final Pattern file;

  public SimpleJsonResourceReloadListener(Gson gson, String directory) { file = Pattern.compile("[^/]+/data/([^/]+)/" + directory + "/(.+)\\.json"); }

  protected abstract void apply(Map<ResourceLocation, JsonElement> object, ResourceManager resourceManager, ProfilerFiller profiler);

  /**
   * Scans datapack folders and applies in one synchronous call with a null profiler, rather than
   * preparing off-thread first as Minecraft does.
   */
  public void reload(ResourceManager manager) {
    Map<ResourceLocation, JsonElement> files = new HashMap<>();
    try (var walk = Files.walk(manager.datapacks())) {
      for (Path path : walk.toList()) {
        Matcher name = file.matcher(manager.datapacks().relativize(path).toString());
        ResourceLocation id = name.matches() ? ResourceLocation.tryBuild(name.group(1), name.group(2)) : null;
        try {
          if (id != null) files.put(id, JsonParser.parseString(Files.readString(path)));
        } catch (IOException | JsonParseException e) {
          com.mojang.logging.LogUtils.getLogger().error("Couldn't parse data file {} from {}: {}", id, path, e.getMessage());
        }
      }
    } catch (IOException ignored) {
    }
    apply(files, manager, null);
  }
}
