// Stand-in for Minecraft's SimpleJsonResourceReloadListener.
package net.minecraft.server.packs.resources;

import com.google.gson.*;
import java.io.*;
import java.nio.file.*;
import java.util.*;
import net.minecraft.resources.*;
import net.minecraft.util.profiling.*;

public abstract class SimpleJsonResourceReloadListener implements PreparableReloadListener {
  private final String directory;

  public SimpleJsonResourceReloadListener(Gson gson, String directory) { this.directory = directory; }

  protected abstract void apply(Map<ResourceLocation, JsonElement> object, ResourceManager resourceManager, ProfilerFiller profiler);

  @Override
  public void reload(ResourceManager manager) {
    Map<ResourceLocation, JsonElement> files = new HashMap<>();
    PathMatcher matcher = FileSystems.getDefault().getPathMatcher("glob:*/data/*/" + directory + "/**.json");
    try (var walk = Files.walk(manager.datapacks())) {
      for (Path path : walk.map(manager.datapacks()::relativize).filter(matcher::matches).toList()) {
        String name = path.subpath(4, path.getNameCount()).toString();
        ResourceLocation id = ResourceLocation.tryBuild(path.getName(2).toString(), name.substring(0, name.length() - 5));
        try {
          if (id != null) files.put(id, JsonParser.parseString(Files.readString(manager.datapacks().resolve(path))));
        } catch (IOException | JsonParseException e) {
          org.slf4j.LoggerFactory.getLogger(getClass()).error("Couldn't parse data file {} from {}: {}", id, path, e.getMessage());
        }
      }
    } catch (IOException ignored) {
    }
    apply(files, manager, null);
  }
}
