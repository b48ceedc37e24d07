package net.fenvolix.minigames.skywars;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class SpawnArmorTest {

    @TempDir
    File workingDirectory;

    /**
     * With spawn armor on, the island chest that draws the team's armor holds a full set; both
     * island chests opened first by one player draw that team's armor and weapons.
     */
    @Test
    void spawnArmorPutsAFullSetInTheArmorChest() throws Exception {
        try (SkyWarsConsole game = new SkyWarsConsole(workingDirectory, "NORMAL", "Pgs1", "Pgs2")) {
            // Slot 14 of the settings menu turns spawn armor on. The timer is then skipped and the
            // game started.
            game.run("privategame Pgs1", "join Pgs1 op", "join Pgs2", "tick 5", "privategame settings Pgs1", "click Pgs1 14",
                    "hold Pgs1 5", "use Pgs1", "tick 220");
            // These are the two island chests written to blocks.txt.
            String out = game.run("open Pgs1 33 99 3", "look Pgs1", "open Pgs1 -32 99 3", "look Pgs1");
            for (String piece : new String[]{"HELMET", "CHESTPLATE", "LEGGINGS", "BOOTS"}) {
                // The pattern needs an inventory line such as "  2: IRON_HELMET". (?s) lets .* run
                // across lines.
                assertTrue(out.matches("(?s).*\\n  \\d+: \\w+_" + piece + "\\b.*"), piece + "\n" + out);
            }
        }
    }
}
