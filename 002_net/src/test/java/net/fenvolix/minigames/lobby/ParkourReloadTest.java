/*
 * Checks that an operator's reload of the courses keeps a player's best time: the parkour list
 * shows the same time afterwards, and a slower run then neither replaces it nor is congratulated.
 */
package net.fenvolix.minigames.lobby;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ParkourReloadTest {

    @TempDir
    File workingDirectory;

    /**
     * A run of the shipped course with a wait of that many seconds before the end plate.
     */
    static String[] run(double seconds) {
        // The same run as in ParkourFinishTest, for this player: start, checkpoint, the wait, then
        // the end plate.
        return new String[]{"move PkReload 10.5 99 10.5", "tick", "move PkReload 12 99 12", "tick 10", "move PkReload 15.5 99 10.5",
            "tick", "move PkReload 12 99 12", "tick 10", "wait " + seconds, "move PkReload 20.5 99 10.5", "tick 10", "move PkReload 22 99 12", "tick 10"};
    }

    @Test
    void aReloadKeepsTheBestTimeSoASlowerRunLeavesIt() throws Exception {
        LobbyConsole.write(new File(workingDirectory, "lobby/blocks.txt"), ParkourStartTest.PLATES);
        try (LobbyConsole lobby = new LobbyConsole(workingDirectory, null, null, "PkReload", "PkReloadOp")) {
            lobby.run("join PkReload", "join PkReloadOp op", "tick 60");
            // As the player's first finish, the time of run(0) becomes the best time.
            Matcher best = Pattern.compile("You completed the parkour in (\\d\\d:\\d\\d\\.\\d+)").matcher(lobby.run(run(0)));
            assertTrue(best.find());

            String out = lobby.run("as PkReloadOp parkourconfig reload", "as PkReload parkour");
            assertTrue(out.contains("[PkReload]  - Lobby Best time: " + best.group(1)), out);
            // A wait of 0.5 seconds makes this run slower, so the best time from before the reload
            // stays.
            out = lobby.run(run(0.5));
            assertTrue(out.contains("BEST TIME: " + best.group(1)), out);
            assertFalse(out.contains("Congratulations"), out);
        }
    }
}
