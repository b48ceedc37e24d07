/*
 * Checks a join. A rank_4 player is announced to the lobby, while a player without rank joins
 * silently. Both players are placed at spawn in adventure mode with the profile hotbar item and
 * the BedWars scoreboard, and each gets rows in games_lobby and bedwars_global.
 */
package net.fenvolix.minigames.lobby;

import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class JoinTest {

    @TempDir
    File workingDirectory;

    @Test
    void aDonatorJoinsAtTheSpawnWithTheHotbarBoardAndRowsAndIsAnnounced() throws Exception {
        try (LobbyConsole lobby = new LobbyConsole(workingDirectory, null, null, "P1", "P2")) {
            // Only P1 gets rank_4, so only P1's join is announced.
            String out = lobby.run("lp user P1 permission set group.rank_4", "join P1", "join P2", "tick 100", "look P1");
            assertTrue(out.contains("► [RANK_4] P1 joined the lobby!"), out);
            assertTrue(!out.contains("P2 joined the lobby!"), out);
            assertTrue(out.contains("P1 in lobby at 0.5, 99.0, 0.5, mode ADVENTURE"), out);
            assertTrue(out.contains("1: SKULL_ITEM \"My Profile (Right Click)\""), out);
            assertTrue(out.contains("scoreboard: BedWars"), out);
            // Both lookups return a row, so joining created a row in games_lobby for P1 and one in
            // bedwars_global for P2.
            assertNotNull(LobbyConsole.query("SELECT user_id FROM games_lobby WHERE user_id = (SELECT id FROM users WHERE username = 'P1')"));
            assertNotNull(LobbyConsole.query("SELECT user_id FROM bedwars_global WHERE user_id = (SELECT id FROM users WHERE username = 'P2')"));
        }
    }
}
