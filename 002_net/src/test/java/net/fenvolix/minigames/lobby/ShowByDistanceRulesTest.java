package net.fenvolix.minigames.lobby;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;

import net.fenvolix.minigames.corelobby.addons.leaderboard.type.ILeaderboard;
import net.fenvolix.minigames.corelobby.addons.leaderboard.user.LeaderboardUser;
import net.fenvolix.minigames.util.holo.HoloAPI;

import org.bukkit.Location;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ShowByDistanceRulesTest {

    @TempDir
    File workingDirectory;

    @Test
    void theNpcGoesAtExactlyItsRangeAndLeaderboardsReachFartherWithoutLowFps() throws Exception {
        try (LobbyConsole lobby = new LobbyConsole(workingDirectory, ShowByDistanceTest.CONFIG, null, "L1")) {
            // The lobby has no leaderboard of its own: one 30 blocks east of the spawn.
            HoloAPI board = new HoloAPI(new Location(lobby.server.getWorld("lobby"), 30.5, 99, 0.5), "Top Wins");
            LobbyPlugin.getLobbyType().getLeaderboardsHandler().getLeaderboards().add(new ILeaderboard() {
                @Override
                public Location getLocation() {
                    return board.getLocation();
                }

                @Override
                public HoloAPI getCurrentLeaderboard(LeaderboardUser user) {
                    return board;
                }

                @Override
                public void display(LeaderboardUser user) {
                    board.display(user);
                }
            });

            // Exactly 40 blocks from the NPC counts as out of range.
            String out = lobby.run("join L1", "tick 40", "move L1 4.5 99 44.5", "tick 20", "look L1");
            assertTrue(!out.contains(ShowByDistanceTest.NPC), out);

            // Low FPS mode is on until turned off: the leaderboard shows within 20 blocks, then 45.
            out = lobby.run("move L1 0.5 99 0.5", "tick 20", "look L1");
            assertTrue(out.contains(ShowByDistanceTest.NPC) && !out.contains("\"Top Wins\""), out);
            out = lobby.run("as L1 settings", "click L1 24", "tick 20", "look L1");
            assertTrue(out.contains("[L1] Error ▏ You disabled decreased leaderboards visibility."), out);
            assertTrue(out.contains("\"Top Wins\""), out);
        }
    }
}
