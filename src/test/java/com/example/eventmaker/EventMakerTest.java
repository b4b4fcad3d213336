package com.example.eventmaker;

import static org.junit.jupiter.api.Assertions.*;

import com.example.eventmaker.trigger.ConsumedTriggerStore;
import com.example.eventmaker.trigger.TriggerHandler;
import com.example.eventmaker.trigger.TriggerIndex;

import java.io.*;
import java.nio.file.*;
import java.util.*;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.*;
import net.minecraft.server.Main;
import net.minecraft.server.level.ServerLevel;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class EventMakerTest {
    // Alex, the local client, injects door at 1 64 1 and the persistent bell at 3 64 3.
    private static final String INJECT = "join Alex creative\nhold Alex eventmaker:event_wand\nuse Alex\nuse Alex\nuse Alex 1 64 1\n"
        + "use Alex\nuse Alex 3 64 3\njoin Bea\n";

    @TempDir
    Path world;

    private String run(String script) {
        return run(script, () -> {}, "stop");
    }

    /** Runs the console's start on a datapack with door and bell; change runs between the script and then. */
    private String run(String script, Runnable change, String then) {
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        Iterator<String> texts = List.of(script, then).iterator();
        try {
            Path triggers = Files.createDirectories(world.resolve("datapacks/t/data/eventmaker/event_trigger"));
            Files.writeString(triggers.resolve("door.json"), "{'commands': ['eventmaker mark @s reward']}");
            Files.writeString(triggers.resolve("bell.json"), "{'commands': ['eventmaker reset @s reward'], 'persistent': true}");
            System.setIn(new SequenceInputStream(new Enumeration<InputStream>() {
                public boolean hasMoreElements() {
                    return texts.hasNext();
                }

                public InputStream nextElement() {
                    String text = texts.next();
                    if (text == then) change.run();
                    return new ByteArrayInputStream((text + "\n").getBytes());
                }
            }));
            System.setOut(new PrintStream(printed));
            Main.main(new String[] {world.toString()});
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        } finally {
            System.setOut(out);
        }
        return printed.toString();
    }

    @Test
    void variationsLoadAndFollowReload() {
        String out = run("suggest /eventmaker check Alex \n" + INJECT, () -> world.resolve("datapacks/t/data/eventmaker/event_trigger/bell.json")
            .toFile().delete(), "reload\nsuggest /eventmaker check Alex \ntp Bea 3.5 65 3.5");
        assertTrue(out.contains("suggestions: eventmaker:bell, eventmaker:door\n") && out.endsWith("suggestions: eventmaker:door\n"), out);
    }

    @Test
    void wandSelectsIdsInTurnAndInjects() {
        String out = run("join Alex creative\nhold Alex eventmaker:event_wand\nuse Alex 1 64 1\nuse Alex\nuse Alex\nuse Alex\nuse Alex 1 64 1\n"
            + "join Bea\nhold Bea eventmaker:event_wand\nuse Bea\nuse Bea 5 64 5");
        assertTrue(out.endsWith("[Alex] No trigger id selected\n[Alex] Selected eventmaker:bell\n[Alex] Selected eventmaker:door\n"
            + "[Alex] Selected eventmaker:bell\n[Alex] Injected eventmaker:bell at 1 64 1\n"), out);
    }

    @Test
    void wandLeftClickClearsTrigger() {
        String out = run(INJECT + "attack Alex 1 64 1\nattack Alex 9 64 9\ntp Bea 1.5 65 1.5");
        assertTrue(out.endsWith("[Alex] Cleared eventmaker:door\nattack cancelled\nattack not cancelled\n"), out);
    }

    @Test
    void breakAndPlaceClearTriggers() {
        assertFalse(run(INJECT + "break Alex 1 64 1\nplace Alex 3 64 3\nrender").contains("box"));
    }

    @Test
    void triggerFiresOncePersistentOnEveryEntryAndAgainAfterReset() {
        String out = run(INJECT + "tp Bea 1.5 65 1.5\ntp Bea 1.5 65 1.6\ntp Bea 0 65 9\ntp Bea 1.5 65 1.5\ntp Bea 3.5 65 3.5\ntp Bea 0 65 9\n"
            + "tp Bea 3.5 65 3.5\n/eventmaker reset Bea door\ntp Bea 1.5 65 1.5\ntp Bea 1.5 65 1.5 the_nether");
        assertEquals(3, out.split("Bea ran: eventmaker reset @s reward\n", -1).length, out);
        assertEquals(3, out.split("Bea ran: eventmaker mark @s reward\n", -1).length, out);
    }

    @Test
    void contactFiresOnlyNewlyEnteredIds() {
        String out = run(INJECT + "use Alex 2 64 1\ntp Bea 1.5 65 1.5\ntp Bea 1.9 65 1.5");
        assertTrue(out.endsWith("Bea ran: eventmaker mark @s reward\nBea ran: eventmaker reset @s reward\n"), out);
    }

    @Test
    void restartKeepsInjectedTriggersAndConsumedRecords() {
        run(INJECT + "tp Bea 1.5 65 1.5");
        String out = run("join Alex creative\njoin Bea\njoin Cea\nrender\ntp Bea 1.5 65 1.5\ntp Cea 1.5 65 1.5");
        assertTrue(out.contains("box from 1.0 64.0 1.0 to 2.0 65.0 2.0\n") && out.endsWith("Cea ran: eventmaker mark @s reward\n"), out);
    }

    @Test
    void creativeClientGetsTheListOfItsLevel() {
        String out = run("join Bob\n" + INJECT + "render\ngamemode Bob creative\nrender\nattack Alex 1 64 1\nrender\ntp Bob 0 64 0 the_nether\nrender");
        assertEquals(4, out.split("box from").length, out);
    }

    @Test
    void resetClearsOneIdOrAll() {
        String out = run("join Alex\n/eventmaker mark Alex door\n/eventmaker mark Alex bell\n/eventmaker reset Alex door\n/eventmaker reset Alex \"  \"");
        assertTrue(out.endsWith("Reset eventmaker:door for 1 of 1 players\nServer ran: eventmaker reset Alex \"  \"\nReset 1 of 1 players\n"), out);
    }

    @Test
    void resetallCountsClearedPlayers() {
        String out = run("join Alex\njoin Bea\n/eventmaker mark @a door\n/eventmaker mark Bea bell\n/eventmaker resetall door\n/eventmaker resetall");
        assertTrue(out.contains("Reset eventmaker:door for 2 players\n") && out.endsWith("Reset all triggers of 1 players\n"), out);
    }

    @Test
    void checkAnswersAndRejects() {
        String out = run("join Alex\njoin Bea\n/eventmaker mark Alex door\n/eventmaker check Alex\n/eventmaker check Alex \"eventmaker:door\"\n"
            + "/eventmaker check Nobody\n/eventmaker check Alex eventmaker:door\nas Bea /eventmaker check Alex");
        assertTrue(out.contains("Alex has consumed 1: eventmaker:door\n") && out.contains("Alex has consumed eventmaker:door: yes\n"), out);
        assertTrue(out.contains("No player was found\n") && out.contains("but found trailing data\n"), out);
        assertTrue(out.endsWith("[Bea] Unknown or incomplete command, see below for error\n"), out);
    }

    @Test
    void markCountsNewMarksOnly() {
        String out = run("join Alex\njoin Bea\n/eventmaker mark @a door\n/eventmaker mark @a door");
        assertTrue(out.contains("Marked eventmaker:door for 2 of 2 players\n") && out.endsWith("for 0 of 2 players\n"), out);
    }

    @Test
    void logoutForgetsSelectedId() {
        assertTrue(run(INJECT + "leave Alex\njoin Alex creative\nhold Alex eventmaker:event_wand\nuse Alex 5 64 5").endsWith("selected\n"));
    }

    @Test
    void idsNormalizeToTheDefaultNamespace() {
        assertEquals("eventmaker:door", TriggerHandler.normalizeId(" door "));
        assertEquals("Bad:Id", TriggerHandler.normalizeId(" Bad:Id "));
        assertEquals("", TriggerHandler.normalizeId("  "));
        assertNull(TriggerHandler.parseVariationId(" "));
        assertEquals("x:door", TriggerHandler.parseVariationId("x:door").toString());
    }

    @Test
    void consumedStoreLoadDropsBadUuidsBlankIdsAndEmptyPlayers() {
        UUID good = UUID.randomUUID();
        ListTag players = new ListTag();
        for (String uuid : List.of("bad", "", good.toString())) {
            CompoundTag player = new CompoundTag();
            ListTag ids = new ListTag();
            ids.add(StringTag.valueOf(" "));
            ids.add(StringTag.valueOf(uuid.isEmpty() ? "" : "a"));
            player.putString("UUID", uuid.isEmpty() ? UUID.randomUUID().toString() : uuid);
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
        assertEquals("b", TriggerIndex.findId(level, pos));
        assertEquals(Set.of(pos), TriggerIndex.getAllPositions(level));
    }
}
