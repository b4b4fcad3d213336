/*
 * Runs scripted sessions through the server's console entry point and checks how its printed
 * output ends. It also checks ConsumedTriggerStore loading and TriggerIndex bookkeeping directly.
 * run writes a datapack with two variations, expands the INJECT and WAND shorthands, feeds the
 * lines as stdin and captures stdout. Sessions split by RESTART share one world folder, so saved
 * data carries over while only the last session's output is kept.
 */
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

    // Console sessions split by RESTART; ';' ends a line; INJECT puts door at 1 64 1, persistent bell at 3 64 3; DELETE deletes bell.
    String run(String script) throws Exception {
        // Overwritten by each session, so only the output after the last RESTART is returned.
        String out = "";
        for (String session : script.split(";RESTART;")) {
            // The pack is rewritten at the start of every session, so a bell.json deleted earlier
            // is back after RESTART.
            Path pack = Files.createDirectories(world.resolve("datapacks/t/data/eventmaker/event_trigger"));
            Files.writeString(pack.resolve("door.json"), "{commands: ['d']}");
            Files.writeString(pack.resolve("bell.json"), "{commands: ['b'], persistent: true}");
            // Appending DELETE means the split always gives at least two parts, with parts[1]
            // empty when the script has no DELETE of its own; the limit of -1 keeps that empty
            // trailing part.
            String[] parts = (session.replace("INJECT", "WAND;use A;use A;use A 1 64 1;use A;use A 3 64 3;join B")
                .replace("WAND", "join A creative;hold A eventmaker:event_wand") + ";DELETE;").replace(';', '\n').split("DELETE\n", -1);
            // Only the second stream's bulk reads delete bell.json. The file therefore vanishes
            // after every line before DELETE has been read and before the first line after it, so
            // a later reload loads door alone, as the suggestion row expects.
            System.setIn(new SequenceInputStream(new ByteArrayInputStream(parts[0].getBytes()), new ByteArrayInputStream(parts[1].getBytes()) {
                public int read(byte[] bytes, int offset, int length) {
                    pack.resolve("bell.json").toFile().delete();
                    return super.read(bytes, offset, length);
                }
            }));
            PrintStream console = System.out;
            ByteArrayOutputStream printed = new ByteArrayOutputStream();
            // Server output goes into the buffer until Main.main returns, and the console stream
            // is then restored.
            System.setOut(new PrintStream(printed));
            Main.main(new String[] {world.toString()});
            System.setOut(console);
            // Newlines become ';' so the output can be compared in the same form as the script
            // lines.
            out = printed.toString().replace('\n', ';');
        }
        return out;
    }

    /**
     * In the first row, A's three plain uses select bell, door and then bell again, and use A 1 64
     * 1 injects bell. B joined without creative, so B's wand uses pass without a message, and the
     * output still ends with A's injected line.
     */
    @ParameterizedTest
    @CsvSource(delimiter = '|', textBlock = """
        WAND;use A;use A;use A;use A 1 64 1;join B;hold B eventmaker:event_wand;use B;use B 5 64 5 \
        | [A] Selected eventmaker:door;[A] Selected eventmaker:bell;[A] Injected eventmaker:bell at 1 64 1;
        INJECT;break A 1 64 1;place A 3 64 3;render;tp B 1.5 65 1.5;tp B 3.5 65 3.5 | 3 64 3;
        INJECT;tp B 1.5 65 1.5;tp B 0 65 9;tp B 1.5 65 1.5;tp B 3.5 65 3.5;tp B 3.5 65 3.6;tp B 0 65 9;tp B 3.5 65 3.5;\
        /eventmaker reset B door;tp B 1.5 65 1.5;tp B 1.5 65 1.5 the_nether | 3 64 3;B ran: d;B ran: b;\
        B ran: b;Server ran: eventmaker reset B door;Reset eventmaker:door for 1 of 1 players;B ran: d;
        join D creative;WAND;use A;use A 1 64 1;render;gamemode D survival;render;attack A 1 64 1;attack A 9 64 9;use A 3 64 3;gamemode D creative;\
        render;tp D 0 64 0 the_nether;render | 1 64 1;box from 1.0 64.0 1.0 to 2.0 65.0 2.0;[A] Cleared eventmaker:bell;cancelled;not cancelled;[A] Injected eventmaker:bell at 3 64 3;box from 3.0 64.0 3.0 to 4.0 65.0 4.0;
        join A;/eventmaker mark A door;/eventmaker mark A bell;/eventmaker reset A door;/eventmaker reset A "  " | door for 1 of 1 players;Server ran: eventmaker reset A "  ";Reset 1 of 1 players;
        join A;join B;/eventmaker mark @a door;/eventmaker mark B bell;/eventmaker resetall door;/eventmaker resetall | door for 2 players;Server ran: eventmaker resetall;Reset all triggers of 1 players;
        join A;/eventmaker mark A door;/eventmaker check A;/eventmaker check A "eventmaker:door";as A /eventmaker check A;/eventmaker check A " Bad:Id" \
        | 1: eventmaker:door;Server ran: eventmaker check A "eventmaker:door";A has consumed eventmaker:door: yes;A ran: eventmaker check A;\
        [A] Unknown or incomplete command;Server ran: eventmaker check A " Bad:Id";A has consumed Bad:Id: no;
        join A;join B;/eventmaker mark @a door;/eventmaker mark @a door | 2 of 2 players;Server ran: eventmaker mark @a door;Marked eventmaker:door for 0 of 2 players;
        INJECT;leave A;WAND;use A 5 64 5 | 3 64 3;[A] No trigger id selected;
        INJECT;suggest /eventmaker check A ;DELETE;reload;suggest /eventmaker check A ;tp B 3.5 65 3.5;tp B 1.5 65 1.5 \
        | [eventmaker:bell, eventmaker:door];[eventmaker:door];B ran: d;
        INJECT;tp B 1.5 65 1.5;break A 3 64 3;RESTART;WAND;join B;join C;render;tp B 1.5 65 1.5;tp C 1.5 65 1.5 | 2.0 65.0 2.0;C ran: d;
        """)
    void consoleRunsScript(String script, String tail) throws Exception {
        String out = run(script);
        // The full output is the failure message, so a mismatch shows everything that was printed.
        assertTrue(out.endsWith(tail), out);
    }

    @Test
    void consumedStoreLoadSkipsBadUuidsAndBlankIds() {
        ConsumedTriggerStore store = new ConsumedTriggerStore();
        // Three players, with UUIDs 0:0, 0:1 and 0:2, each get door marked as consumed.
        for (int i = 0; i < 3; i++) store.markConsumed(new UUID(0, i), "door");
        CompoundTag tag = store.save(new CompoundTag(), null);
        ListTag players = tag.getList("Players", Tag.TAG_COMPOUND);
        // The first player's UUID is made unreadable, and the second player's only id becomes
        // blank; after loading, only the third player should remain, so clearAll reports 1.
        players.getCompound(0).putString("UUID", "bad");
        players.getCompound(1).getList("Ids", Tag.TAG_STRING).set(0, StringTag.valueOf(" "));
        assertEquals(1, ConsumedTriggerStore.load(tag, null).clearAll());
    }

    @Test
    void indexKeepsPositionWhileAnotherIdUsesIt() {
        ServerLevel level = new ServerLevel(null, null);
        BlockPos pos = new BlockPos(1, 2, 3);
        // Two ids share one position; unregistering a must keep the position because b still uses
        // it.
        TriggerIndex.register(level, "a", pos);
        TriggerIndex.register(level, "b", pos);
        TriggerIndex.unregister(level, "a", pos);
        assertEquals(Set.of(pos), TriggerIndex.getAllPositions(level));
    }
}
