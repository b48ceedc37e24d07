/*
 * Checks the guards of /lobbygames on a lobby started with DuckHuntTest.MAIN_LOBBY's config.
 * Without fenvolix.command.lobbygames the list is refused. Once LuckPerms grants the permission, a
 * missing or unknown game name gives usage, warning and error lines and nothing is reloaded.
 */
package net.fenvolix.minigames.lobby;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class LobbyGamesCommandRulesTest {

    @TempDir
    File workingDirectory;

    @Test
    void theCommandNeedsItsPermissionAndAKnownGame() throws Exception {
        try (LobbyConsole lobby = new LobbyConsole(workingDirectory, DuckHuntTest.MAIN_LOBBY, null, "R1")) {
            String out = lobby.run("join R1", "tick 40", "as R1 lobbygames list");
            assertTrue(out.contains("[R1] I'm sorry, but you do not have permission to perform this command."), out);
            assertTrue(!out.contains("All Lobby Games"), out);

            // The bare command prints the usage line and reload without a game prints the warning;
            // "Duck" matches no game, because the listed one is DuckHunt.
            out = lobby.run("lp user R1 permission set fenvolix.command.lobbygames", "as R1 lobbygames",
                    "as R1 lobbygames reload", "as R1 lobbygames reload Duck");
            assertTrue(out.contains("[R1] /lobbygames reload <game>"), out);
            assertTrue(out.contains("[R1] Warning ▏ Use: /lobbygames reload <game>"), out);
            assertTrue(out.contains("[R1] Error ▏ No game found with name Duck"), out);
            // No "Reloading" text anywhere shows that none of the three commands reloaded a game.
            assertTrue(!out.contains("Reloading"), out);
        }
    }
}
