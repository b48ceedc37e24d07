/*
 * Starts a private game in which all four players have talent 3 at level 1. Pgt1 kills the other
 * three while the respawn subtitle is read. The same kill lines run twice with different
 * private-game settings, and the two respawn times are compared.
 */
package net.fenvolix.minigames.bedwars;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class PrivateGameTalentsTest {

    @TempDir
    File workingDirectory;

    /**
     * Players with Respawn Timer I (5 s): with maxed talents on they respawn after its top level
     * (4 s); with talents off as well, after the 5.5 s of a player without it.
     */
    @Test
    void maxedTalentsWorkAtTheTopLevelAndNoTalentWorksWithTalentsOff() throws Exception {
        try (BedWarsConsole game = new BedWarsConsole(workingDirectory, BedWarsConsole.MAP, "Pgt1", "Pgt2", "Pgt3", "Pgt4")) {
            // LIKE 'Pgt_' matches Pgt followed by exactly one character, which covers the four
            // players.
            BedWarsConsole.update("UPDATE bedwars_global g JOIN users u ON u.id = g.user_id SET g.talents = ? WHERE u.username LIKE ?",
                    "{\"3\":{\"level\":1}}", "Pgt_");
            game.run("privategame Pgt1", "join Pgt1 op", "join Pgt2", "join Pgt3", "join Pgt4", "tick 5",
                    "privategame settings Pgt1", "click Pgt1 31", "as Pgt1 bw skiptimer", "tick 220");
            StringBuilder kills = new StringBuilder("move Pgt1 0 99 0\nmove Pgt2 1 99 0\nmove Pgt3 1 99 0\nmove Pgt4 1 99 0\nhold Pgt1 0\n");
            // All three players are hit on every tick for ten ticks, and the subtitle shows how
            // long each must wait to respawn.
            for (int i = 0; i < 10; i++) kills.append("hit Pgt1 Pgt2\nhit Pgt1 Pgt3\nhit Pgt1 Pgt4\ntick 1\n");
            String out = game.run((kills + "tick 2").split("\n"));
            assertTrue(out.contains("(subtitle) Respawning in"), out);
            assertFalse(out.contains("(subtitle) Respawning in 5."), out);

            // The kill round is repeated after the wait, this time following a second settings
            // click. The respawn must now take 5.4 or 5.5 seconds.
            out = game.run(("wait 5\nprivategame settings Pgt1\nclick Pgt1 30\n" + kills + "tick 2").split("\n"));
            assertTrue(out.matches("(?s).*\\(subtitle\\) Respawning in 5\\.[45] seconds.*"), out);
        }
    }
}
