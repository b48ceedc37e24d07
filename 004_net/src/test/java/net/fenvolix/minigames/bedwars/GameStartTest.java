/*
 * Runs a server on the two-team map in a single test. First a player without a bedwars_global row
 * must be kicked, while joined players get the lobby bed item and a 2/4 count. Then the skipped
 * timer must start the game, which gives the starting sword and places both beds, both shopkeepers
 * and a generator hologram. Finally a player standing on a team generator must pick up its iron.
 */
package net.fenvolix.minigames.bedwars;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class GameStartTest {

    @TempDir
    File workingDirectory;

    @Test
    void aPlayerNeedsARowAndTheStartSplitsTeamsPlacesBedsAndShopsAndGeneratorsDropForPickup() throws Exception {
        try (BedWarsConsole game = new BedWarsConsole(workingDirectory, BedWarsConsole.MAP, "P1", "P2", "P3", "P4")) {
            // NoRow's row is deleted, so its join must be refused.
            BedWarsConsole.update("DELETE g FROM bedwars_global g JOIN users u ON u.id = g.user_id WHERE u.username = ?", "NoRow");
            BedWarsConsole.update("UPDATE bedwars_global g JOIN users u ON u.id = g.user_id SET shopkeeper_skin = 701 WHERE u.username IN (?, ?)", "P1", "P4");
            String out = game.run("join NoRow", "join P1 op", "join P2", "tick 2", "look P2");
            assertTrue(out.contains("[NoRow] kicked: You need to join BedWars lobby before playing a game."), out);
            assertTrue(out.contains("8: BED \"Exit to lobby (Right Click)\""), out);
            assertTrue(out.contains("Players: 2/4"), out);

            out = game.run("join P3", "join P4", "tick 5", "as P1 bw skiptimer", "tick 220", "look P1", "look world");
            assertTrue(out.contains("[P2] BedWars ❖ The game starts in 10 seconds!"), out);
            assertTrue(out.contains("--- The game has started! ---"), out);
            assertTrue(out.contains("0: WOOD_SWORD \"Wooden Sword\""), out);
            // Both beds in the map have yaw 0, so each head lies one block south of its foot and
            // carries the head bit 8, as in -56 99 1: BED_BLOCK:8.
            assertTrue(out.contains("56 99 0: BED_BLOCK") && out.contains("-56 99 1: BED_BLOCK:8"), out);
            // P1's team's shopkeeper wears a member's skin, the creeper; the other team's is the villager.
            assertTrue(out.contains("CREEPER at ") && out.contains("VILLAGER at "), out);
            assertTrue(out.contains("\"Spawns in 35 seconds\""), out);

            // 53 99 0 is the red main generator. After 100 ticks there, P2 must be holding three
            // iron.
            out = game.run("move P2 53 99 0", "tick 100", "look P2");
            assertTrue(out.contains("IRON_INGOT x3 \"Iron\""), out);
        }
    }
}
