/*
 * Walks one player through the level colour settings and checks that only owned level and bracket
 * colours can be set, that picking the active colour again is refused, and that the menu leads
 * back through Settings to My Profile. LC1 is seeded with 4500 experience, which the assertions
 * show as level 10, and with level_rewards holding level 10 and the GOLD bracket. Every result is
 * read from the console text that LobbyConsole.run captured during its lines.
 */
package net.fenvolix.minigames.lobby;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class LevelColorSettingsTest {

    @TempDir
    File workingDirectory;

    @Test
    void theLevelColorMenuSetsOwnedColorsOnlyAndLeadsBackToTheProfile() throws Exception {
        // The try-with-resources shuts the server down and restores System.out even when an
        // assertion fails; the null configs leave the default lobby.
        try (LobbyConsole lobby = new LobbyConsole(workingDirectory, null, null, "LC1")) {
            // Level 10, with the level 10 reward (White) and the Gold bracket claimed, the level 1 reward (Gray) not.
            LobbyConsole.update("INSERT INTO games_global (user_id, experience) SELECT id, 4500 FROM users WHERE username = 'LC1' "
                    + "ON DUPLICATE KEY UPDATE experience = 4500");
            // A plain INSERT works here because the constructor deleted LC1's games_lobby row;
            // level_rewards is a JSON array mixing level numbers and bracket names.
            LobbyConsole.update("INSERT INTO games_lobby (user_id, level_rewards) SELECT id, ? FROM users WHERE username = 'LC1'", "[10,\"GOLD\"]");
            // Slot 11 holds White and slot 40 holds Gold, as the lore assertions below show, so
            // each is clicked twice: first for the success, then for the already-set error.
            String out = lobby.run("join LC1", "tick 100", "hold LC1 1", "use LC1", "click LC1 15", "click LC1 14",
                    "click LC1 11", "click LC1 11", "click LC1 10", "click LC1 12", "click LC1 38", "click LC1 40", "click LC1 40", "look LC1");
            assertTrue(out.contains("[LC1] Success ▏ Your Level color has been set to White."), out);
            assertTrue(out.contains("[LC1] Error ▏ This color is already set as your active level color."), out);
            assertTrue(out.contains("[LC1] Error ▏ You do not own this color yet. You can claim this color in the level menu in your profile!"), out);
            assertTrue(out.contains("[LC1] Error ▏ You do not own this color yet. Level up to collect a level color as a reward!"), out);
            assertTrue(out.contains("[LC1] Success ▏ Your Level Bracket color has been set to Gold."), out);
            assertTrue(out.contains("[LC1] Error ▏ This color is already set as your active Level Bracket color."), out);
            assertFalse(out.contains("Bracket color has been set to Gray"), out);
            // Item lines read slot, material, quoted name, lore joined by " / " and then
            // enchantments; the selected White entry carries LUCK 1.
            assertTrue(out.contains("11: INK_SACK \"Color: White\" (Requires Level 10 / Set your color display to / this color: / LC1 [10] / Selected! This color is already selected) [LUCK 1]"), out);
            // Each redraw lists a bracket colour's lore once.
            assertTrue(out.contains("40: INK_SACK \"Color: Gold\" (Set your level bracket color / to this color: / LC1 [10] / Selected! This color is already selected)\n"), out);
            // Splitting on the text and subtracting one counts its occurrences, so the Vote Crate
            // line must appear exactly once in the whole output.
            assertEquals(1, out.split("Unlocked from the Vote Crate").length - 1, out);

            // run marks output.size() before its lines, so this output holds only the back
            // navigation and not the earlier clicks.
            out = lobby.run("click LC1 49", "look LC1");
            assertTrue(out.contains("open: \"Settings\" (45 slots)"), out);
            assertTrue(out.contains("40: BED \"⬅ Go Back\""), out);
            // In Settings, slot 40 is the Go Back bed asserted just above.
            out = lobby.run("click LC1 40", "look LC1");
            assertTrue(out.contains("open: \"My Profile\" (27 slots)"), out);
        }
    }
}
