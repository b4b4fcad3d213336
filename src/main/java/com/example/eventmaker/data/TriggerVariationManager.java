/*
 * On every datapack reload, reads each JSON file under the event_trigger data folder into a
 * TriggerVariation keyed by the file's resource id. Broken files are logged and skipped. The new
 * set is published as one immutable map that other code reads through INSTANCE.
 */
package com.example.eventmaker.data;

import com.example.eventmaker.EventMaker;
import com.google.gson.Gson;
import com.google.gson.JsonElement;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.packs.resources.ResourceManager;
import net.minecraft.server.packs.resources.SimpleJsonResourceReloadListener;
import net.minecraft.util.profiling.ProfilerFiller;

public class TriggerVariationManager extends SimpleJsonResourceReloadListener {
    private static final Gson GSON = new Gson();
    public static final TriggerVariationManager INSTANCE = new TriggerVariationManager();

    /**
     * This is swapped whole at the end of apply, so readers see either the old set or the new one
     * and never a half-loaded map.
     */
    private volatile Map<ResourceLocation, TriggerVariation> variations = Map.of();

    private TriggerVariationManager() {
        super(GSON, "event_trigger");
    }

    @Override
    protected void apply(Map<ResourceLocation, JsonElement> files, ResourceManager resourceManager, ProfilerFiller profiler) {
        Map<ResourceLocation, TriggerVariation> loaded = new HashMap<>();
        files.forEach((id, json) -> {
            try {
                TriggerVariation variation = GSON.fromJson(json, TriggerVariation.class);
                // A file without commands leaves the list null; this turns that into an exception,
                // which is caught below like a parse error.
                Objects.requireNonNull(variation.commands(), "no commands list");
                loaded.put(id, variation);
            } catch (RuntimeException e) {
                EventMaker.LOGGER.error("Skipping event_trigger {}: {}", id, e.getMessage());
            }
        });
        // Built fresh each time, so a file deleted from the pack is gone after the next reload.
        variations = Map.copyOf(loaded);
    }

    public Map<ResourceLocation, TriggerVariation> getAll() {
        return variations;
    }

    public TriggerVariation get(ResourceLocation id) {
        // Gives null for an id that is not loaded.
        return variations.get(id);
    }
}
