package net.fenvolix.minigames.halloween;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * GameStartCountdown: it runs once 50 players are in and is cancelled when one leaves; a forced
 * start cuts it to 10 seconds; low TPS holds it; its end starts the game and, five seconds later,
 * a 10-second wave countdown before wave 1.
 */
class StartCountdownTest {

    @TempDir
    File workingDirectory;

    @Test
    void countdownRunsWithFiftyPlayersIsHeldByLowTpsAndStartsTheGameAtThePlayerSpawn() throws Exception {
        File config = new File(workingDirectory, "plugins/FenvolixHalloween/config.yml");
        config.getParentFile().mkdirs();
        // The single spawn is written before start-up so every player starts there.
        Files.writeString(config.toPath(), "playerSpawns:\n- world,-110.5,99.0,-64.5,0.0,0.0\n");

        try (GameConsole game = new GameConsole(workingDirectory)) {
            List<String> joins = new ArrayList<>();
            joins.add("join P1Host op");
            // The host plus 49 makes 50, the count at which the countdown begins.
            for (int i = 1; i < 50; i++) {
                joins.add("join P1Cd" + i);
            }
            game.run(joins.toArray(new String[0]));
            // The countdown starts at 60 seconds, and within 45 ticks the board shows 00:59.
            String out = game.run("tick 45", "look P1Host");
            assertTrue(out.contains("[P1Host] Eggsplosion ❖ The game starts in 60 seconds!"), out);
            assertTrue(out.contains("Starting: 00:59"), out);

            // Dropping to 49 players cancels the countdown and the board shows Unknown.
            out = game.run("quit P1Cd49", "tick 20", "look P1Host");
            assertTrue(out.contains("[P1Host] Eggsplosion ❖ Not enough players to start, the countdown has been cancelled."), out);
            assertTrue(out.contains("Starting: Unknown"), out);

            // skiptimer starts a 10-second countdown even below 50 players.
            out = game.run("as P1Host hg skiptimer", "tick 20");
            assertTrue(out.contains("[P1Cd1] (subtitle) P1Host has skipped the timer!"), out);
            assertTrue(out.contains("[P1Cd1] (subtitle) Starting in 10..."), out);
            assertTrue(out.contains("[P1Cd1] Eggsplosion ❖ The game starts in 10 seconds!"), out);

            // At 10 ticks a second the one-minute average falls to 18.5 within five seconds; the
            // countdown then stands and asks again every 10 seconds.
            out = game.run("tps 10", "tick 200", "look P1Host");
            assertTrue(out.contains("[P1Host] Eggsplosion ❖ Waiting for server..."), out);
            // These 15 characters are the board's "Starting: MM:SS". The same text 200 ticks later
            // shows the countdown stood still.
            String held = out.substring(out.lastIndexOf("Starting: "), out.lastIndexOf("Starting: ") + 15);
            out = game.run("tick 200", "look P1Host");
            assertTrue(out.contains("[P1Host] Eggsplosion ❖ Waiting for server..."), out);
            assertTrue(out.contains(held), out);
            assertFalse(out.contains("The game has started"), out);

            // Back at 20 the average climbs over 18.5 within a minute; the countdown goes on and
            // its end starts the game, and 100 ticks later the wave countdown runs.
            out = game.run("tps 20", "tick 2000", "look P1Host");
            assertTrue(out.contains("[P1Host] (subtitle) Starting in 1..."), out);
            assertTrue(out.contains("[P1Host]  The game has started. Good luck!"), out);
            assertTrue(out.contains("[P1Host] Eggsplosion ❖ Wave starting in 5 seconds."), out);
            // Every wave-countdown line comes before wave 1 starts.
            assertTrue(out.indexOf("Wave starting in 1 second.") < out.indexOf("[P1Host] Halloween ❖ Wave 1 has been started."), out);
            // The host is placed at the only configured playerSpawn.
            assertTrue(out.contains("P1Host in world at -110.5, 99.0, -64.5, mode SURVIVAL"), out);
            assertTrue(out.contains("0: WOOD_SWORD"), out);
            assertTrue(out.contains("6: COMPASS \"Mob Tracker\""), out);
            assertTrue(out.contains("Current: Wave 1"), out);
            // 50 joined and one quit, leaving 49.
            assertTrue(out.contains("Players left: 49"), out);

            out = game.run("as P1Host hg skiptimer");
            assertTrue(out.contains("[P1Host] Fenvolix ▏ Game already started. Can't skip timer."), out);
        }
    }
}
