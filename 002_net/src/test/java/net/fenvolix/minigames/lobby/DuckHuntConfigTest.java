/*
 * Checks that Duck Hunt still works when duckhunt.yml has no hologram location: it starts, sends a
 * hunter in the water to respawn, reloads and ends. The game must also run without exceptions and
 * without a Duck Hunt hologram.
 */
package net.fenvolix.minigames.lobby;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Files;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class DuckHuntConfigTest {

    @TempDir
    File workingDirectory;

    @Test
    void withoutAHologramLocationTheGameStillStartsRunsReloadsAndStops() throws Exception {
        File games = new File(workingDirectory, "plugins/FenvolixLobby/games");
        games.mkdirs();
        // Only the spawn and respawn locations are written, so no hologram location key exists.
        Files.writeString(new File(games, "duckhunt.yml").toPath(),
                "ducks-spawn: lobby,30.5,99.0,0.5\nrespawn-location: lobby,22.5,99.0,0.5\n");
        new File(workingDirectory, "lobby").mkdirs();
        // A water block at 28, 98, 0 means moving to 28 99 0 puts the player in water, and Duck
        // Hunt sends them to respawn-location.
        Files.writeString(new File(workingDirectory, "lobby/blocks.txt").toPath(), "28 98 0 WATER 0\n");
        try (LobbyConsole lobby = new LobbyConsole(workingDirectory, DuckHuntTest.MAIN_LOBBY, DuckHuntTest.REGION, "C1")) {
            // "op" lets C1 run the lobbygames reload command. Moving to x 0 leaves the region,
            // whose min x is 5.
            String out = lobby.run("join C1 op", "tick 40", "move C1 25 99 0", "move C1 28 99 0", "tick 5",
                    "as C1 lobbygames reload DuckHunt", "look C1", "move C1 0 99 0", "look C1");
            assertTrue(out.contains("[C1] ► You started Duck Hunt."), out);
            assertTrue(out.contains("C1 in lobby at 22.5, 99.0, 0.5"), out);
            assertTrue(out.contains("[C1] ► You left Duck Hunt."), out);
            assertTrue(!out.contains("Exception") && !out.contains("internal error") && !out.contains("Duck Hunt\" at"), out);
        }
    }
}
