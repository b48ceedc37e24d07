/*
 * Checks projectile trail and kill message selection from the Cosmetics menu, which is stored in
 * bedwars_global. Group rank_4 gives a player use of the Water trail. Its id is 117, and the
 * default Vanilla trail is 100. A stored trail the player may not use is dropped on load. Each
 * player quits and ticks before trail reads arrow_trail.
 */
package net.fenvolix.minigames.lobby;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class CosmeticsIngameSelectionTest {

    @TempDir
    static File workingDirectory;

    private static LobbyConsole lobby;

    @BeforeAll
    static void start() throws Exception {
        lobby = new LobbyConsole(workingDirectory, null, null, "CSel1", "CSel2", "CSel3", "CSel4");
    }

    @AfterAll
    static void stop() {
        lobby.close();
    }

    private static String trail(String name) throws Exception {
        return LobbyConsole.query("SELECT arrow_trail FROM bedwars_global WHERE user_id = (SELECT id FROM users WHERE username = ?)", name);
    }

    @Test
    void aSelectedTrailIsWrittenToTheBedWarsRow() throws Exception {
        // Slot 28 opens Projectile Trails, and slot 12 is the Water trail.
        String out = lobby.run("lp user CSel1 permission set group.rank_4", "join CSel1", "tick 40", "hold CSel1 7", "use CSel1",
                "click CSel1 28", "click CSel1 12", "look CSel1");
        assertTrue(out.contains("[CSel1] Success ▏ You selected the Water Trail"), out);
        assertTrue(out.contains("12: WATER_BUCKET \"Water\""), out);
        assertTrue(out.contains("Click to deselect this trail) [DURABILITY 1]"), out);
        lobby.run("quit CSel1", "tick 20");
        // The selection survives the quit as id 117 in arrow_trail.
        assertEquals("117", trail("CSel1"));
    }

    @Test
    void deselectingGoesBackToTheDefaultAndOnlyOwnersAndCrystalsSelect() throws Exception {
        lobby.run("lp user CSel2 permission set group.rank_4", "join CSel2", "tick 40", "hold CSel2 7", "use CSel2", "click CSel2 28", "click CSel2 12");
        String out = lobby.run("click CSel2 12", "look CSel2");
        assertTrue(out.contains("[CSel2] Error ▏ You deselected the Water Trail"), out);
        assertTrue(out.contains("10: BARRIER \"Vanilla\" (Trail / This is a default option) [DURABILITY 1]"), out);
        lobby.run("quit CSel2", "tick 20");
        // Deselecting writes back 100, the Vanilla default's id, and not an empty value.
        assertEquals("100", trail("CSel2"));

        // A selection the player may not use is dropped as the row is read, and not made in the menu.
        LobbyConsole.update("INSERT INTO bedwars_global (user_id, arrow_trail) SELECT id, 117 FROM users WHERE username = 'CSel3'");
        // CSel3 has no rank. An INK_SACK instead of WATER_BUCKET, and no durability mark, show
        // that neither the stored 117 nor the click took effect.
        out = lobby.run("join CSel3", "tick 40", "hold CSel3 7", "use CSel3", "click CSel3 28", "click CSel3 12", "look CSel3");
        assertTrue(out.contains("12: INK_SACK \"Water\""), out);
        assertFalse(out.contains("[DURABILITY 1]"), out);
        assertFalse(out.contains("You selected"), out);
    }

    @Test
    void aRightClickPreviewsAKillMessage() throws Exception {
        // Slot 30 of the overview is the category whose slot 12 holds a kill message with a
        // preview.
        String out = lobby.run("join CSel4", "tick 40", "hold CSel4 7", "use CSel4", "click CSel4 30", "look CSel4");
        // orElseThrow fails the test if the menu has no slot 12 line.
        String line = out.lines().filter(l -> l.startsWith("  12: ")).findFirst().orElseThrow();
        assertTrue(line.contains("Right click to preview"), out);
        // The trailing "right" makes this a right click, which previews instead of selecting.
        out = lobby.run("click CSel4 12 right");
        assertTrue(out.contains("[CSel4]  ► Player") && out.contains(" CSel4"), out);
    }
}
