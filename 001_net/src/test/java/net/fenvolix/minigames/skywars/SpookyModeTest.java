/*
 * Checks that a SPOOKY config game keeps its mode through the start. From the console output, it
 * checks that the mode is announced, the world time is set to 15000 and a jack-o'-lantern loot
 * pumpkin is placed at mid.
 */
package net.fenvolix.minigames.skywars;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class SpookyModeTest {

    @TempDir
    File workingDirectory;

    /**
     * A spooky server keeps its mode through the start's vote: night, and a loot pumpkin at mid.
     */
    @Test
    void theSpookyModeOfTheConfigIsPlayedAtNightWithALootPumpkin() throws Exception {
        try (SkyWarsConsole game = new SkyWarsConsole(workingDirectory, "SPOOKY", "P1", "P2")) {
            // The first tick run passes the start and its vote; the second reaches the pumpkin's
            // spawn, after which look world lists its block.
            String out = game.run("join P1 op", "join P2", "tick 1300", "tick 3700", "look world");
            assertTrue(out.contains("[P1] SkyWars ❖ The game will be played in Spooky mode."), out);
            assertTrue(out.contains("world skywars: time 15000"), out);
            assertTrue(out.contains("[P1] BOO! A Loot Pumpkin appeared at the middle island."), out);
            assertTrue(out.contains(": JACK_O_LANTERN"), out);
        }
    }
}
