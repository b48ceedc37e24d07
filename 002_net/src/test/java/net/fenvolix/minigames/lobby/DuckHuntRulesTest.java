package net.fenvolix.minigames.lobby;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Files;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class DuckHuntRulesTest {

    @TempDir
    File workingDirectory;

    @Test
    void huntersAreCountedSentBackFromTheWaterScoreOnlyDucksAndTheDucksGoWithTheLastHunter() throws Exception {
        new File(workingDirectory, "lobby").mkdirs();
        // Water under 28, 99, 0, inside the area near the ducks.
        Files.writeString(new File(workingDirectory, "lobby/blocks.txt").toPath(), "28 98 0 WATER 0\n");
        try (LobbyConsole lobby = new LobbyConsole(workingDirectory, DuckHuntTest.MAIN_LOBBY, DuckHuntTest.REGION, "H1", "H2")) {
            String out = lobby.run("join H1", "join H2", "tick 40", "move H1 25 99 0", "move H2 25 99 1", "look H1");
            assertTrue(out.contains("\"Active hunters: 2\""), out);

            // A hunter in the water near the ducks is sent to respawn-location.
            out = lobby.run("move H2 28 99 0", "tick 5", "look H2");
            assertTrue(out.contains("H2 in lobby at 22.5, 99.0, 0.5"), out);

            // A reel with nothing on the hook scores nothing.
            out = lobby.run("tick 100", "hold H1 4", "move H1 40 99 20 0 -90", "use H1", "tick 2", "use H1", "look H1");
            assertTrue(!out.contains("Ducks caught in total"), out);
            assertTrue(out.contains("\"Ducks caught: 0\""), out);

            // Leaving the server ends the game; once no hunter is left the ducks go.
            out = lobby.run("quit H2", "move H1 0 99 0", "move H1 25 99 0", "look H1", "look world");
            assertTrue(out.contains("\"Active hunters: 1\""), out);
            assertTrue(out.contains(" WOLF "), out);
            // Once the last hunter leaves, the ducks (wolves) and armor stands must be gone within
            // 52 ticks.
            out = lobby.run("move H1 0 99 0", "tick 52", "look world");
            assertTrue(!out.contains(" WOLF ") && !out.contains("ARMOR_STAND"), out);
        }
    }
}
