/*
 * Runs a two-player NORMAL game past its start and opens a chest. It then checks that a refill is
 * announced along with the time of the player tracker drop. Later it checks that the tracker
 * compass lands in slot 0 and that the refill message appears at least twice in the last output.
 */
package net.fenvolix.minigames.skywars;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class TimedEventsTest {

    @TempDir
    File workingDirectory;

    @Test
    void refillsAndTheTrackerFollowInTurn() throws Exception {
        try (SkyWarsConsole game = new SkyWarsConsole(workingDirectory, "NORMAL", "P1", "P2")) {
            game.run("join P1 op", "join P2", "tick 1300", "open P1 0 99 2");

            String out = game.run("tick 3700", "look P1");
            assertTrue(out.contains("[P1] SkyWars ❖ Chests have been refilled!"), out);
            assertTrue(out.contains("Player tracker drop:"), out);

            out = game.run("tick 4500", "look P1");
            assertTrue(out.contains("[P1] Fenvolix ▏ You received a Player Tracker!"), out);
            assertTrue(out.contains("0: COMPASS \"Player Tracker (Right Click)\""), out);
            assertTrue(out.indexOf("Chests have been refilled!") < out.lastIndexOf("Chests have been refilled!"), out);
        }
    }
}
