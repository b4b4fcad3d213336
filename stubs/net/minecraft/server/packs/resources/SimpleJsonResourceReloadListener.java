// Stand-in for Minecraft's SimpleJsonResourceReloadListener, reading datapacks/*/data/<namespace>/<directory>/<path>.json.
package net.minecraft.server.packs.resources;

import com.google.gson.*;
import java.io.*;
import java.nio.file.*;
import java.util.*;
import java.util.stream.*;
import net.minecraft.resources.*;
import net.minecraft.util.profiling.*;

public abstract class SimpleJsonResourceReloadListener implements PreparableReloadListener {
    private final Gson gson;
    private final String directory;

    public SimpleJsonResourceReloadListener(Gson gson, String directory) {
        this.gson = gson;
        this.directory = directory;
    }

    protected abstract void apply(Map<ResourceLocation, JsonElement> object, ResourceManager resourceManager, ProfilerFiller profiler);

    @Override
    public void reload(ResourceManager manager) {
        Map<ResourceLocation, JsonElement> files = new HashMap<>();
        PathMatcher matcher = FileSystems.getDefault().getPathMatcher("glob:*/data/*/" + directory + "/**.json");
        try (Stream<Path> walk = Files.walk(manager.datapacks())) {
            for (Path path : walk.map(manager.datapacks()::relativize).filter(matcher::matches).sorted().toList()) {
                String name = path.subpath(4, path.getNameCount()).toString();
                ResourceLocation id = ResourceLocation.tryBuild(path.getName(2).toString(), name.substring(0, name.length() - 5));
                try (Reader reader = Files.newBufferedReader(manager.datapacks().resolve(path))) {
                    if (id != null) files.put(id, gson.fromJson(reader, JsonElement.class));
                } catch (JsonParseException e) {
                    org.slf4j.LoggerFactory.getLogger(getClass()).error("Couldn't parse data file {} from {}: {}", id, path, e.getMessage());
                }
            }
        } catch (IOException ignored) {
        }
        apply(files, manager, null);
    }
}
