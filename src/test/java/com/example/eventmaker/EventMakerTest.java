package com.example.eventmaker;

import static org.junit.jupiter.api.Assertions.*;

import java.io.*;
import java.nio.file.*;

import net.minecraft.server.Main;
import org.junit.jupiter.api.io.TempDir;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.CsvSource;

class EventMakerTest {
    @TempDir
    Path world;

    // Console sessions split by RESTART; ';' ends a line; INJECT puts door at 1 64 1, persistent bell at 3 64 3; DELETE deletes bell.
    String run(String script) throws Exception {
        String out = "";
        for (String session : script.split(";RESTART;")) {
            Path pack = Files.createDirectories(world.resolve("datapacks/t/data/eventmaker/event_trigger"));
            Files.writeString(pack.resolve("door.json"), "{commands: ['eventmaker mark @s x']}");
            Files.writeString(pack.resolve("bell.json"), "{commands: ['eventmaker reset @s x'], persistent: true}");
            String[] parts = (session.replace("INJECT", "WAND;use A;use A;use A 1 64 1;use A;use A 3 64 3;join B")
                .replace("WAND", "join A creative;hold A eventmaker:event_wand") + ";DELETE;").replace(';', '\n').split("DELETE\n", -1);
            System.setIn(new SequenceInputStream(new ByteArrayInputStream(parts[0].getBytes()), new InputStream() {
                InputStream rest;

                public int read() throws IOException {
                    if (rest == null) {
                        Files.delete(pack.resolve("bell.json"));
                        rest = new ByteArrayInputStream(parts[1].getBytes());
                    }
                    return rest.read();
                }
            }));
            PrintStream console = System.out;
            ByteArrayOutputStream printed = new ByteArrayOutputStream();
            System.setOut(new PrintStream(printed));
            Main.main(new String[] {world.toString()});
            System.setOut(console);
            out = printed.toString().replace('\n', ';');
        }
        return out;
    }

    @ParameterizedTest
    @CsvSource(delimiter = '|', textBlock = """
        WAND;use A 1 64 1;use A;use A;use A;use A 1 64 1;join B;hold B eventmaker:event_wand;use B;use B 5 64 5 \
        | [A] Selected eventmaker:door;[A] Selected eventmaker:bell;[A] Injected eventmaker:bell at 1 64 1;
        INJECT;attack A 1 64 1;attack A 9 64 9;tp B 1.5 65 1.5 | Cleared eventmaker:door;cancelled;not cancelled;
        INJECT;break A 1 64 1;place A 3 64 3;render;tp B 1.5 65 1.5;tp B 3.5 65 3.5 | 3 64 3;
        INJECT;tp B 1.5 65 1.5;tp B 1.5 65 1.6;tp B 0 65 9;tp B 1.5 65 1.5;tp B 3.5 65 3.5;tp B 3.5 65 3.6;tp B 0 65 9;tp B 3.5 65 3.5;\
        /eventmaker reset B door;tp B 1.5 65 1.5;tp B 1.5 65 1.5 the_nether | 3 64 3;B ran: eventmaker mark @s x;B ran: eventmaker reset @s x;\
        B ran: eventmaker reset @s x;Server ran: eventmaker reset B door;Reset eventmaker:door for 1 of 1 players;B ran: eventmaker mark @s x;
        join D creative;WAND;use A;use A 1 64 1;render;gamemode D survival;render;attack A 1 64 1;use A 3 64 3;gamemode D creative;render;\
        tp D 0 64 0 the_nether;render | 1 64 1;box from 1.0 64.0 1.0 to 2.0 65.0 2.0;[A] Cleared eventmaker:bell;cancelled;[A] Injected eventmaker:bell at 3 64 3;box from 3.0 64.0 3.0 to 4.0 65.0 4.0;
        join A;/eventmaker mark A door;/eventmaker mark A bell;/eventmaker reset A door;/eventmaker reset A "  " | door for 1 of 1 players;Server ran: eventmaker reset A "  ";Reset 1 of 1 players;
        join A;join B;/eventmaker mark @a door;/eventmaker mark B bell;/eventmaker resetall door;/eventmaker resetall | door for 2 players;Server ran: eventmaker resetall;Reset all triggers of 1 players;
        join A;/eventmaker mark A door;/eventmaker check A;/eventmaker check A "eventmaker:door";/eventmaker check B;/eventmaker check A eventmaker:door;\
        as A /eventmaker check A;/eventmaker check A " Bad:Id" | 1: eventmaker:door;Server ran: eventmaker check A "eventmaker:door";A has consumed eventmaker:door: yes;\
        Server ran: eventmaker check B;No player was found;Server ran: eventmaker check A eventmaker:door;\
        Expected whitespace to end one argument, but found trailing data;A ran: eventmaker check A;[A] Unknown or incomplete command, see below for error;\
        Server ran: eventmaker check A " Bad:Id";A has consumed Bad:Id: no;
        join A;join B;/eventmaker mark @a door;/eventmaker mark @a door | 2 of 2 players;Server ran: eventmaker mark @a door;Marked eventmaker:door for 0 of 2 players;
        INJECT;leave A;WAND;use A 5 64 5 | 3 64 3;[A] No trigger id selected;
        INJECT;DELETE;reload;tp B 3.5 65 3.5;tp B 1.5 65 1.5 | 3 64 3;B ran: eventmaker mark @s x;
        INJECT;tp B 1.5 65 1.5;break A 3 64 3;RESTART;WAND;join B;join C;render;tp B 1.5 65 1.5;tp C 1.5 65 1.5 | 2.0 65.0 2.0;C ran: eventmaker mark @s x;
        """)
    void consoleRunsEachJob(String script, String tail) throws Exception {
        String out = run(script);
        assertTrue(out.endsWith(tail), out);
    }
}
