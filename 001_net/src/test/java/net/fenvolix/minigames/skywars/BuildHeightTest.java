/*
 * End-to-end test on a private game: the owner raises the build height in the settings menu and
 * skips the start timer, then places one block at the limit and one just above it.
 */
package net.fenvolix.minigames.skywars;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class BuildHeightTest {

    @TempDir
    File workingDirectory;

    /**
     * The build height the owner set (155) is where building stops.
     */
    @Test
    void noBlockIsPlacedAboveTheBuildHeight() throws Exception {
        try (SkyWarsConsole game = new SkyWarsConsole(workingDirectory, "NORMAL", "Pgs1", "Pgs2")) {
            // A shift-click on settings slot 10 sets the height to 155, as PrivateGameTest checks;
            // hold 5 and use skip the timer, and 220 ticks let the game start.
            game.run("privategame Pgs1", "join Pgs1 op", "join Pgs2", "tick 5", "privategame settings Pgs1", "click Pgs1 10 shift",
                    "hold Pgs1 5", "use Pgs1", "tick 220");
            // Y 155 must be accepted and Y 156 refused with the limit error; look world then lists
            // the blocks that were placed.
            String out = game.run("place Pgs1 0 155 0 WOOD", "place Pgs1 0 156 0 WOOD", "look world");
            assertTrue(out.contains("[Pgs1] Error ▏ You have reached the build height limit!"), out);
            assertTrue(out.contains("0 155 0: WOOD"), out);
            assertFalse(out.contains("0 156 0: WOOD"), out);
        }
    }
}
