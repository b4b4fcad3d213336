// Stand-in for the Minecraft server's console, reading one action a line.
package net.minecraft.server;

import com.example.eventmaker.*;
import com.mojang.brigadier.exceptions.*;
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
import net.minecraft.world.entity.player.*;
import net.minecraft.world.item.*;
import net.minecraft.world.item.context.*;
import net.minecraft.world.level.*;
import net.minecraft.world.level.storage.*;
import net.minecraft.world.phys.*;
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

public final class Main {
    private static MinecraftServer server;
    private static Path world;
    private static Map<ResourceLocation, Object> registered;

    private Main() {}

    public static void main(String[] args) throws IOException {
        world = Path.of(args.length > 0 ? args[0] : "world");
        server = new MinecraftServer();
        for (String name : List.of("overworld", "the_nether")) {
            server.levels.put(name, new ServerLevel(server, new DimensionDataStorage(world.resolve(name).resolve("data"))));
        }
        NeoForge.EVENT_BUS = BusBuilder.builder().build();
        IEventBus modBus = BusBuilder.builder().build();
        Minecraft.getInstance().player = null;
        new EventMaker(modBus, new ModContainer());
        registered = modBus.post(new RegisterEvent()).registered;
        modBus.post(new RegisterPayloadHandlersEvent());
        post(new RegisterCommandsEvent(server.getCommands().getDispatcher()));
        reload();
        server.levels.values().forEach(level -> post(new LevelEvent.Load(level)));

        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line = in.readLine(); line != null && !line.trim().equals("stop"); line = in.readLine()) {
            try {
                perform(line, line.trim().split(" +"));
            } catch (IllegalArgumentException | IndexOutOfBoundsException e) {
                System.out.println("usage: /<command> | as|join|leave|gamemode|tp|hold|use|attack|break|place <player> ... | reload | suggest <command> | render | stop");
            }
            List.copyOf(server.players).forEach(player -> post(new PlayerTickEvent.Post(player)));
        }
        List.copyOf(server.players).forEach(Main::leave);
        server.levels.values().forEach(level -> level.getDataStorage().save());
        server.levels.values().forEach(level -> post(new LevelEvent.Unload(level)));
    }

    private static void perform(String line, String[] a) {
        CommandSourceStack console = new CommandSourceStack(server, null, 4, false);
        if (line.startsWith("/")) {
            server.getCommands().performPrefixedCommand(console, line);
            return;
        }
        switch (a[0]) {
            case "as" -> {
                String[] parts = line.trim().split(" +", 3);
                check(parts[2].startsWith("/"));
                server.getCommands().performPrefixedCommand(player(parts[1]).createCommandSourceStack(), parts[2]);
            }
            case "join" -> {
                check((a.length == 2 || a.length == 3 && a[2].equals("creative")) && server.players.stream().noneMatch(p -> p.name.equalsIgnoreCase(a[1])));
                ServerPlayer player = new ServerPlayer(server, a[1], server.overworld());
                player.gameMode = a.length == 3 ? GameType.CREATIVE : GameType.SURVIVAL;
                server.players.add(player);
                if (Minecraft.getInstance().player == null) Minecraft.getInstance().player = player;
                post(new PlayerEvent.PlayerLoggedInEvent(player));
            }
            case "leave" -> leave(player(a[1]));
            case "gamemode" -> {
                ServerPlayer player = player(a[1]);
                GameType mode = GameType.valueOf(a[2].toUpperCase());
                post(new PlayerEvent.PlayerChangeGameModeEvent(player, mode));
                player.gameMode = mode;
            }
            case "tp" -> {
                ServerPlayer player = player(a[1]);
                ServerLevel from = player.serverLevel();
                ServerLevel level = a.length == 5 ? from : server.levels.get(a[5]);
                double x = Double.parseDouble(a[2]), y = Double.parseDouble(a[3]), z = Double.parseDouble(a[4]);
                check(level != null && a.length < 7);
                player.x = x;
                player.y = y;
                player.z = z;
                player.level = level;
                if (level != from) post(new PlayerEvent.PlayerChangedDimensionEvent(player));
            }
            case "hold" -> {
                ServerPlayer player = player(a[1]);
                Object item = registered.get(ResourceLocation.tryParse(a[2]));
                player.mainHand = a[2].equals("air") ? ItemStack.EMPTY : registered.values().stream()
                    .filter(CreativeModeTab.class::isInstance).flatMap(tab -> ((CreativeModeTab) tab).getDisplayItems().stream())
                    .filter(stack -> stack.getItem() == item).findFirst().orElseThrow(IllegalArgumentException::new);
            }
            case "use" -> {
                ServerPlayer player = player(a[1]);
                UseOnContext context = a.length == 2 ? null : new UseOnContext(player, player.level, pos(a));
                Item item = player.mainHand.getItem();
                if (item != null && context == null) item.use(player.level, player, InteractionHand.MAIN_HAND);
                if (item != null && context != null) item.useOn(context);
            }
            case "attack" -> System.out.println(post(new PlayerInteractEvent.LeftClickBlock(player(a[1]), pos(a))).isCanceled()
                ? "attack cancelled" : "attack not cancelled");
            case "break" -> post(new BlockEvent.BreakEvent(player(a[1]).level, pos(a)));
            case "place" -> post(new BlockEvent.EntityPlaceEvent(player(a[1]).level, pos(a)));
            case "reload" -> reload();
            case "suggest" -> {
                String command = line.substring(line.indexOf("suggest ") + 8).replaceFirst("^/", "");
                try {
                    System.out.println("suggestions: " + String.join(", ", server.getCommands().getDispatcher().getCompletionSuggestions(command, console)));
                } catch (CommandSyntaxException e) {
                    System.out.println(e.getMessage());
                }
            }
            case "render" -> {
                Player local = Minecraft.getInstance().player;
                if (local != null) post(new RenderLevelStageEvent(new Camera(new Vec3(local.x, local.y + 1.62, local.z))));
            }
            default -> throw new IllegalArgumentException(a[0]);
        }
    }

    private static <E extends Event> E post(E event) {
        return NeoForge.EVENT_BUS.post(event);
    }

    private static void reload() {
        ResourceManager resources = new ResourceManager(world.resolve("datapacks"));
        post(new AddReloadListenerEvent()).getListeners().forEach(listener -> listener.reload(resources));
    }

    private static void leave(ServerPlayer player) {
        post(new PlayerEvent.PlayerLoggedOutEvent(player));
        server.players.remove(player);
    }

    private static ServerPlayer player(String name) {
        return server.players.stream().filter(p -> p.name.equalsIgnoreCase(name)).findFirst().orElseThrow(IllegalArgumentException::new);
    }

    private static BlockPos pos(String[] a) {
        check(a.length == 5);
        return new BlockPos(Integer.parseInt(a[2]), Integer.parseInt(a[3]), Integer.parseInt(a[4]));
    }

    private static void check(boolean valid) {
        if (!valid) throw new IllegalArgumentException();
    }
}
