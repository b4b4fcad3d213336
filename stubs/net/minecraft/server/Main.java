// Minecraft server console stand-in.
package net.minecraft.server;

import com.example.eventmaker.*;
import java.io.*;
import java.nio.file.*;
import java.util.*;
import net.minecraft.client.*;
import net.minecraft.commands.*;
import net.minecraft.core.*;
import net.minecraft.resources.*;
import net.minecraft.server.level.*;
import net.minecraft.server.packs.resources.*;
import net.minecraft.world.*;
import net.minecraft.world.item.*;
import net.minecraft.world.item.context.*;
import net.minecraft.world.level.*;
import net.minecraft.world.level.storage.*;
import net.neoforged.bus.api.*;
import net.neoforged.fml.*;
import net.neoforged.neoforge.client.event.*;
import net.neoforged.neoforge.common.*;
import net.neoforged.neoforge.event.*;
import net.neoforged.neoforge.event.entity.player.*;
import net.neoforged.neoforge.event.level.*;
import net.neoforged.neoforge.event.tick.*;
import net.neoforged.neoforge.network.event.*;
import net.neoforged.neoforge.registries.*;

/**
 * Unlike Minecraft's server entry point, no server is started: each console line is applied
 * directly, and the world folder defaults to world.
 */
public final class Main {
  private static MinecraftServer server;
  private static Path world;

  public static void main(String[] args) throws Exception {
    world = Path.of(args.length > 0 ? args[0] : "world");
    server = new MinecraftServer();
    for (String name : List.of("overworld", "the_nether")) {
      server.levels.put(name, new ServerLevel(server, new DimensionDataStorage(world.resolve(name + "/data"))));
    }
    NeoForge.EVENT_BUS = BusBuilder.builder().build();
    IEventBus modBus = BusBuilder.builder().build();
    Minecraft.getInstance().player = null;
    new EventMaker(modBus, new ModContainer());
    modBus.post(new RegisterPayloadHandlersEvent());
    post(new RegisterCommandsEvent(server.getCommands().getDispatcher()));
    reload();
    server.levels.values().forEach(level -> post(new LevelEvent.Load(level)));

    BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
    for (String line = in.readLine(); line != null && !line.trim().equals("stop"); line = in.readLine()) {
      try {
        perform(line);
      } catch (IllegalArgumentException | IndexOutOfBoundsException | NoSuchElementException | NullPointerException e) {
        System.out.println("usage: see README.md");
      }
      // Players tick once per console line here, not twenty times a second as on a real server.
      List.copyOf(server.players).forEach(player -> post(new PlayerTickEvent.Post(player)));
    }
    for (ServerPlayer player : List.copyOf(server.players)) {
      perform("leave " + player.name);
    }
    for (ServerLevel level : server.levels.values()) {
      level.getDataStorage().save();
      post(new LevelEvent.Unload(level));
    }
  }

  private static void perform(String line) {
    String[] a = line.trim().split(" +");
    CommandSourceStack console = new CommandSourceStack(server, null, 4, false);
    if (line.startsWith("/")) {
      server.getCommands().performPrefixedCommand(console, line);
      return;
    }
    ServerPlayer player = Set.of("join", "reload", "render", "suggest").contains(a[0]) ? null
      : server.players.stream().filter(p -> p.name.equalsIgnoreCase(a[1])).findFirst().orElseThrow();
    switch (a[0]) {
      case "as" -> server.getCommands().performPrefixedCommand(player.createCommandSourceStack(), line.substring(line.indexOf('/')));
      case "join" -> {
        ServerPlayer joined = new ServerPlayer(a[1], server.overworld());
        joined.gameMode = GameType.valueOf(a.length > 2 ? a[2].toUpperCase() : "SURVIVAL");
        server.players.add(joined);
        // The first player to join doubles as the client player, so only that player gets packets
        // through PacketDistributor.
        if (Minecraft.getInstance().player == null) Minecraft.getInstance().player = joined;
        post(new PlayerEvent.PlayerLoggedInEvent(joined));
      }
      case "leave" -> {
        post(new PlayerEvent.PlayerLoggedOutEvent(player));
        server.players.remove(player);
      }
      case "gamemode" -> {
        GameType mode = GameType.valueOf(a[2].toUpperCase());
        post(new PlayerEvent.PlayerChangeGameModeEvent(player, mode));
        player.gameMode = mode;
      }
      case "tp" -> {
        Level from = player.level;
        double x = Double.parseDouble(a[2]), y = Double.parseDouble(a[3]), z = Double.parseDouble(a[4]);
        player.level = Objects.requireNonNull(a.length > 5 ? server.levels.get(a[5]) : from);
        player.x = x;
        player.y = y;
        player.z = z;
        if (player.level != from) post(new PlayerEvent.PlayerChangedDimensionEvent(player));
      }
      case "hold" -> {
        List<Item> items = new ArrayList<>();
        DeferredRegister.ENTRIES.values().forEach(entry -> { if (entry.get() instanceof CreativeModeTab tab) items.addAll(tab.items); });
        player.mainHand = a[2].equals("air") ? ItemStack.EMPTY : new ItemStack(items.get(items.indexOf(DeferredRegister.ENTRIES.get(ResourceLocation.tryParse(a[2])).get())));
      }
      case "use" -> {
        Item item = player.mainHand.getItem();
        if (a.length < 3) item.use(player.level, player, InteractionHand.MAIN_HAND);
        else item.useOn(new UseOnContext(player, player.level, pos(a)));
      }
      case "attack" -> System.out.println(post(new PlayerInteractEvent.LeftClickBlock(player, pos(a))).isCanceled() ? "cancelled" : "not cancelled");
      case "break" -> post(new BlockEvent.BreakEvent(player.level, pos(a)));
      case "place" -> post(new BlockEvent.EntityPlaceEvent(player.level, pos(a)));
      case "reload" -> reload();
      case "suggest" -> System.out.println(server.getCommands().getDispatcher().getCompletionSuggestions(line.substring(line.indexOf('/') + 1), console));
      case "render" -> { for (var stage : RenderLevelStageEvent.Stage.values()) post(new RenderLevelStageEvent(stage)); }
      default -> throw new IllegalArgumentException();
    }
  }

  private static <E extends Event> E post(E event) {
    return NeoForge.EVENT_BUS.post(event);
  }

  private static void reload() {
    ResourceManager resources = new ResourceManager(world.resolve("datapacks"));
    post(new AddReloadListenerEvent()).getListeners().forEach(listener -> listener.reload(resources));
  }

  private static BlockPos pos(String[] a) {
    return new BlockPos(Integer.parseInt(a[2]), Integer.parseInt(a[3]), Integer.parseInt(a[4]));
  }
}
