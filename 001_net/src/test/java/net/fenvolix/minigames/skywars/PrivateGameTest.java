/*
 * End-to-end test of private-game settings: the owner raises the build height by shift-clicking
 * slot 10, turns refills off at slot 11 and skips the timer. Afterwards the scoreboard must show
 * the tracker drop as the next event, with no refill countdown.
 */
package net.fenvolix.minigames.skywars;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class PrivateGameTest {

    @TempDir
    File workingDirectory;

    @Test
    void theOwnerChangesSettingsAndSkipsTheTimer() throws Exception {
        try (SkyWarsConsole game = new SkyWarsConsole(workingDirectory, "NORMAL", "P1", "P2")) {
            String out = game.run("privategame P1", "join P1 op", "join P2", "tick 5", "look P1");
            // In a private game, hotbar slot 3 holds the team selector.
            assertTrue(out.contains("3: NETHER_STAR \"Select Team (Right Click)\""), out);

            out = game.run("privategame settings P1", "click P1 10 shift", "click P1 11", "look P1");
            // 55 blocks up from the spawns at y 100 gives 155.
            assertTrue(out.contains("Build Height has been set to Y: 155 (55 blocks up from spawn)"), out);
            assertTrue(out.contains("Chest Refill has been disabled."), out);
            assertTrue(out.contains("Current modifier: 155"), out);

            // Without refills the first event is the tracker drop, after 150 s.
            out = game.run("hold P1 5", "use P1", "tick 220", "look P1");
            assertTrue(out.contains("P1 has skipped the timer!"), out);
            // The prefix 02: accepts any time from 02:00 to 02:59, which covers the 150 s
            // countdown once the game has started.
            assertTrue(out.contains("Player tracker drop:\n  02:"), out);
            assertFalse(out.contains("Chest refill in"), out);
        }
    }
}
