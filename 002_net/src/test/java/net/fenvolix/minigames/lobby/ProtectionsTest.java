package net.fenvolix.minigames.lobby;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.bukkit.GameMode;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ProtectionsTest {

    @TempDir
    File workingDirectory;

    @Test
    void playersNeitherStarveNorTakeFallsAndBuildOnlyInCreative() throws Exception {
        try (LobbyConsole lobby = new LobbyConsole(workingDirectory, DuckHuntTest.MAIN_LOBBY, null, "S1")) {
            // 3000 blocks of walking would use up the saturation and two points of food; a fall of
            // 11 blocks would take 8 health.
            List<String> lines = new ArrayList<>(List.of("join S1", "tick 40"));
            // 15 trips out to 100.5 and back give 3000 blocks.
            for (int i = 0; i < 15; i++) {
                lines.add("move S1 100.5 99 0.5");
                lines.add("move S1 0.5 99 0.5");
            }
            // Dropping from 110 to 99 is the 11-block fall.
            lines.addAll(List.of("move S1 0.5 110 0.5", "move S1 0.5 99 0.5", "look S1"));
            String out = lobby.run(lines.toArray(new String[0]));
            assertTrue(out.contains("S1 in lobby at 0.5, 99.0, 0.5, mode ADVENTURE, health 20.0/20.0, food 20"), out);

            // The main lobby lets players roam: 200 blocks out is no reason to be sent back.
            out = lobby.run("place S1 2 99 2 STONE", "break S1 2 98 2", "move S1 200.5 99 0.5", "look S1", "look world");
            assertTrue(out.contains("S1 in lobby at 200.5, 99.0, 0.5"), out);
            // In adventure mode, the place and the break both change nothing.
            assertTrue(out.contains("changed blocks (0):"), out);

            // Creative mode is set on the server directly; the console has no command for it.
            lobby.server.getPlayerExact("S1").setGameMode(GameMode.CREATIVE);
            out = lobby.run("place S1 2 99 2 STONE", "break S1 2 98 2", "look world");
            // In creative, both the break and the place take effect.
            assertTrue(out.contains("2 98 2: AIR") && out.contains("2 99 2: STONE"), out);
        }
    }
}
