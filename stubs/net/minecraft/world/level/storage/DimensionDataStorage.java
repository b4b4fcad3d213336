// Minecraft stand-in.
package net.minecraft.world.level.storage;

import java.io.*;
import java.nio.file.*;
import java.util.*;
import net.minecraft.nbt.*;
import net.minecraft.world.level.saveddata.*;

/**
 * Stores tags with Java object serialization, not NBT files, and saves every cached entry whether
 * dirty or not.
 */
public record DimensionDataStorage(Path dataFolder, Map<String, SavedData> cache) {
  public DimensionDataStorage(Path dataFolder) { this(dataFolder, new HashMap<>()); }

  @SuppressWarnings("unchecked")
  public <T extends SavedData> T computeIfAbsent(SavedData.Factory<T> factory, String name) {
    return (T) cache.computeIfAbsent(name, key -> {
      try (ObjectInputStream in = new ObjectInputStream(Files.newInputStream(dataFolder.resolve(key + ".dat")))) {
        return factory.deserializer().apply((CompoundTag) in.readObject(), null);
      } catch (NoSuchFileException e) {
        return factory.constructor().get();
      } catch (IOException | ClassNotFoundException e) {
        throw new IllegalStateException(e);
      }
    });
  }

  public void save() throws IOException {
    Files.createDirectories(dataFolder);
    for (String name : cache.keySet()) {
      try (ObjectOutputStream out = new ObjectOutputStream(Files.newOutputStream(dataFolder.resolve(name + ".dat")))) {
        out.writeObject(cache.get(name).save(new CompoundTag(), null));
      }
    }
  }
}
