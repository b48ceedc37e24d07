/*
 * An operator lists the lobby games, edits Duck Hunt's game file on disk and reloads it by
 * command. The edited phrase appearing in the look output shows that the game was read again from
 * the file.
 */
package net.fenvolix.minigames.lobby;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class LobbyGamesCommandTest {

    @TempDir
    File workingDirectory;

    @Test
    void anAdminListsTheGamesAndReloadsDuckHuntFromItsFile() throws Exception {
        try (LobbyConsole lobby = new LobbyConsole(workingDirectory, DuckHuntTest.MAIN_LOBBY, null, "G1")) {
            // G1 joins with the op flag and LuckPerms grants no permission, unlike the rules test.
            String out = lobby.run("join G1 op", "tick 40", "as G1 lobbygames list");
            assertTrue(out.contains("[G1] All Lobby Games\n[G1] - DuckHunt"), out);

            Path file = new File(workingDirectory, "plugins/FenvolixLobby/games/duckhunt.yml").toPath();
            // The file is read back from the server's plugin folder after start; only the one
            // phrase is replaced, so the rest of the game stays as written.
            Files.writeString(file, Files.readString(file).replace("catch some ducks!", "catch them all!"));
            // Reload takes the lower-case name duckhunt, while the success message shows the
            // display name Duck Hunt.
            out = lobby.run("as G1 lobbygames reload duckhunt", "look G1");
            assertTrue(out.contains("[G1] Success ▏ Reloading game Duck Hunt..."), out);
            assertTrue(out.contains("\"catch them all!\""), out);
        }
    }
}
