package net.fenvolix.minigames.lobby;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ShowByDistanceRulesTest {

    @TempDir
    File workingDirectory;

    @Test
    void theNpcGoesAtExactlyItsRangeAndLeaderboardsReachFartherWithoutLowFps() throws Exception {
        // The extra line puts a wins leaderboard at 30.5, 99, 0.5 in the lobby.
        try (LobbyConsole lobby = new LobbyConsole(workingDirectory,
                ShowByDistanceTest.CONFIG + "leaderboards:\n  WINS: lobby,30.5,99,0.5\n", null, "L1")) {
            // The lobby's wins board stands 30 blocks east of the spawn.
            // Exactly 40 blocks from the NPC counts as out of range.
            String out = lobby.run("join L1", "tick 40", "move L1 4.5 99 44.5", "tick 20", "look L1");
            assertTrue(!out.contains(ShowByDistanceTest.NPC), out);

            // Low FPS mode is on until turned off: the leaderboard shows within 20 blocks, then 45.
            out = lobby.run("move L1 0.5 99 0.5", "tick 20", "look L1");
            // At the spawn the board is 30 blocks away. That is beyond 20 but within 45, so it
            // stays hidden while Low FPS mode is on.
            assertTrue(out.contains(ShowByDistanceTest.NPC) && !out.contains("\"Wins - Lifetime\""), out);
            // Slot 24 turns Low FPS mode off.
            out = lobby.run("as L1 settings", "click L1 24", "tick 20", "look L1");
            assertTrue(out.contains("[L1] Error ▏ You disabled decreased leaderboards visibility."), out);
            assertTrue(out.contains("\"Wins - Lifetime\""), out);
        }
    }
}
