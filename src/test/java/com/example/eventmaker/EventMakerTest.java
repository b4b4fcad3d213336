package com.example.eventmaker;

import static org.junit.jupiter.api.Assertions.*;

import com.example.eventmaker.trigger.*;

import java.io.*;
import java.nio.file.*;
import java.util.*;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.*;
import net.minecraft.server.Main;
import net.minecraft.server.level.ServerLevel;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.CsvSource;

class EventMakerTest {
    @TempDir
    Path world;

    // Runs the console's start on a datapack with door and bell; ';' ends a line, and change runs before the lines of then.
    String run(String script, Runnable change, String then) throws Exception {
        Path pack = Files.createDirectories(world.resolve("datapacks/t/data/eventmaker/event_trigger"));
        Files.writeString(pack.resolve("door.json"), "{commands: ['eventmaker mark @s reward']}");
        Files.writeString(pack.resolve("bell.json"), "{commands: ['eventmaker reset @s reward'], persistent: true}");
        // Alex, the local client, injects door at 1 64 1 and bell at 3 64 3.
        script = script.replace("INJECT", "join Alex creative;hold Alex eventmaker:event_wand;use Alex;use Alex;use Alex 1 64 1;use Alex;use Alex 3 64 3;join Bea");
        System.setIn(new SequenceInputStream(new ByteArrayInputStream((script + ";").replace(';', '\n').getBytes()), new InputStream() {
            InputStream rest;

            public int read() throws IOException {
                if (rest == null) {
                    change.run();
                    rest = new ByteArrayInputStream(then.replace(';', '\n').getBytes());
                }
                return rest.read();
            }
        }));
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        System.setOut(new PrintStream(printed));
        Main.main(new String[] {world.toString()});
        System.setOut(out);
        return printed.toString().replace('\n', ';');
    }

    @ParameterizedTest
    @CsvSource(delimiter = '|', textBlock = """
        join Alex creative;hold Alex eventmaker:event_wand;use Alex 1 64 1;use Alex;use Alex;use Alex;use Alex 1 64 1;join Bea;hold Bea eventmaker:event_wand;use Bea;use Bea 5 64 5 \
        | selected;[Alex] Selected eventmaker:bell;[Alex] Selected eventmaker:door;[Alex] Selected eventmaker:bell;[Alex] Injected eventmaker:bell at 1 64 1;
        INJECT;attack Alex 1 64 1;attack Alex 9 64 9;tp Bea 1.5 65 1.5 | Cleared eventmaker:door;cancelled;not cancelled;
        INJECT;break Alex 1 64 1;place Alex 3 64 3;render;tp Bea 1.5 65 1.5;tp Bea 3.5 65 3.5 | 3 64 3;
        INJECT;tp Bea 1.5 65 1.5;tp Bea 1.5 65 1.6;tp Bea 0 65 9;tp Bea 1.5 65 1.5;tp Bea 3.5 65 3.5;tp Bea 3.5 65 3.6;tp Bea 0 65 9;tp Bea 3.5 65 3.5;\
        /eventmaker reset Bea door;tp Bea 1.5 65 1.5;tp Bea 1.5 65 1.5 the_nether | 3 64 3;Bea ran: eventmaker mark @s reward;Bea ran: eventmaker reset @s reward;\
        Bea ran: eventmaker reset @s reward;Server ran: eventmaker reset Bea door;Reset eventmaker:door for 1 of 1 players;Bea ran: eventmaker mark @s reward;
        INJECT;use Alex 2 64 1;tp Bea 1.5 65 1.5;tp Bea 1.9 65 1.5 | 2 64 1;Bea ran: eventmaker mark @s reward;Bea ran: eventmaker reset @s reward;
        join Bob;INJECT;render;gamemode Bob creative;attack Alex 1 64 1;render;tp Bob 0 64 0 the_nether;render | cancelled;box from 3.0 64.0 3.0 to 4.0 65.0 4.0;
        join Alex;/eventmaker mark Alex door;/eventmaker mark Alex bell;/eventmaker reset Alex door;/eventmaker reset Alex "  " | door for 1 of 1 players;\
        Server ran: eventmaker reset Alex "  ";Reset 1 of 1 players;
        join Alex;join Bea;/eventmaker mark @a door;/eventmaker mark Bea bell;/eventmaker resetall door;/eventmaker resetall \
        | Reset eventmaker:door for 2 players;Server ran: eventmaker resetall;Reset all triggers of 1 players;
        join Alex;/eventmaker mark Alex door;/eventmaker check Alex;/eventmaker check Alex "eventmaker:door";/eventmaker check Nobody;/eventmaker check Alex door x \
        | Alex has consumed 1: eventmaker:door;Server ran: eventmaker check Alex "eventmaker:door";Alex has consumed eventmaker:door: yes;\
        Server ran: eventmaker check Nobody;No player was found;Server ran: eventmaker check Alex door x;Unknown or incomplete command, see below for error;
        join Alex;as Alex /eventmaker check Alex;/eventmaker check Alex eventmaker:door | [Alex] Unknown or incomplete command, see below for error;\
        Server ran: eventmaker check Alex eventmaker:door;Expected whitespace to end one argument, but found trailing data;
        join Alex;join Bea;/eventmaker mark @a door;/eventmaker mark @a door | 2 of 2 players;Server ran: eventmaker mark @a door;Marked eventmaker:door for 0 of 2 players;
        INJECT;leave Alex;join Alex creative;hold Alex eventmaker:event_wand;use Alex 5 64 5 | 3 64 3;[Alex] No trigger id selected;
        """)
    void consoleRunsEachJob(String script, String tail) throws Exception {
        String out = run(script, () -> {}, "");
        assertTrue(out.endsWith(tail), out);
    }

    @Test
    void variationsLoadAndFollowReload() throws Exception {
        String out = run("suggest /eventmaker check Alex ;INJECT", () -> world.resolve("datapacks/t/data/eventmaker/event_trigger/bell.json")
            .toFile().delete(), "reload;suggest /eventmaker check Alex ;tp Bea 3.5 65 3.5");
        assertTrue(out.contains("suggestions: eventmaker:bell, eventmaker:door;") && out.endsWith("suggestions: eventmaker:door;"), out);
    }

    @Test
    void restartKeepsInjectedTriggersAndConsumedRecords() throws Exception {
        run("INJECT;tp Bea 1.5 65 1.5", () -> {}, "");
        String out = run("join Alex creative;join Bea;join Cea;render;tp Bea 1.5 65 1.5;tp Cea 1.5 65 1.5", () -> {}, "");
        assertTrue(out.contains("box from 1.0 64.0 1.0 to 2.0 65.0 2.0") && out.endsWith("4.0;Cea ran: eventmaker mark @s reward;"), out);
    }

    @Test
    void consumedStoreLoadDropsBadUuidsBlankIdsAndEmptyPlayers() {
        UUID good = UUID.randomUUID();
        ListTag players = new ListTag();
        for (String uuid : List.of("bad", UUID.randomUUID().toString(), good.toString())) {
            CompoundTag player = new CompoundTag();
            ListTag ids = new ListTag();
            ids.add(StringTag.valueOf(" "));
            ids.add(StringTag.valueOf(uuid.equals(good.toString()) ? "a" : ""));
            player.putString("UUID", uuid);
            player.put("Ids", ids);
            players.add(player);
        }
        CompoundTag tag = new CompoundTag();
        tag.put("Players", players);
        ConsumedTriggerStore store = ConsumedTriggerStore.load(tag, null);
        assertEquals(Set.of("a"), store.getConsumed(good));
        assertEquals(1, store.save(new CompoundTag(), null).getList("Players", Tag.TAG_COMPOUND).size());
    }

    @Test
    void indexKeepsPositionWhileAnotherIdUsesIt() {
        ServerLevel level = new ServerLevel(null, null);
        BlockPos pos = new BlockPos(1, 2, 3);
        TriggerIndex.register(level, "a", pos);
        TriggerIndex.register(level, "b", pos);
        TriggerIndex.unregister(level, "a", pos);
        assertEquals(Set.of(pos), TriggerIndex.getAllPositions(level));
    }

    @Test
    void idsNormalizeToTheDefaultNamespace() {
        assertEquals("eventmaker:door", TriggerHandler.normalizeId(" door "));
        assertEquals("Bad:Id", TriggerHandler.normalizeId(" Bad:Id "));
        assertNull(TriggerHandler.parseVariationId(" "));
    }
}
