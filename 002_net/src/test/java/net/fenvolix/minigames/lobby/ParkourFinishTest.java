/*
 * Plays the shipped course three times for one player to check how finishes are timed and ranked.
 * The first finish and a faster one are congratulated, and a slower one only shows the best time
 * kept from before. After a quit, the best time is found in the player's stats row and is shown
 * again by the parkour command on the next join.
 */
package net.fenvolix.minigames.lobby;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ParkourFinishTest {

    @TempDir
    File workingDirectory;

    /**
     * A run of the shipped course: the start, the checkpoint, a wait of that many seconds more, and
     * 10 ticks on the end plate.
     */
    static String[] run(double seconds) {
        // The points at 10.5, 15.5 and 20.5 stand on the start, checkpoint and end plates; the
        // other points are off every plate.
        return new String[]{"move PkFinish 10.5 99 10.5", "tick", "move PkFinish 12 99 12", "tick 10", "move PkFinish 15.5 99 10.5",
            "tick", "move PkFinish 12 99 12", "tick 10", "wait " + seconds, "move PkFinish 20.5 99 10.5", "tick 10", "move PkFinish 22 99 12", "tick 10"};
    }

    @Test
    void theFirstAndEachFasterFinishIsTheBestTimeKeptInTheStats() throws Exception {
        LobbyConsole.write(new File(workingDirectory, "lobby/blocks.txt"), ParkourStartTest.PLATES);
        try (LobbyConsole lobby = new LobbyConsole(workingDirectory, null, null, "PkFinish")) {
            lobby.run("join PkFinish", "tick 60");
            String out = lobby.run(run(0.5));
            assertTrue(out.contains("[PkFinish] PARKOUR ➟ You completed the parkour in 00:00.5"), out);
            assertTrue(out.contains("[PkFinish] Congratulations! This is your first time completing parkour!"), out);
            assertFalse(out.contains("This is the parkour end!"), out);

            out = lobby.run(run(0));
            assertTrue(out.contains("[PkFinish] Congratulations! This is your new highscore!"), out);
            // The capture keeps the whole time for later asserts, and its seconds digit and three
            // decimals apart for the stats check.
            Matcher best = Pattern.compile("You completed the parkour in (00:0(\\d)\\.(\\d{3}))").matcher(out);
            assertTrue(best.find(), out);

            out = lobby.run(run(0.5));
            assertTrue(out.contains("[PkFinish] PARKOUR ➟ You completed the parkour in 00:00.5"), out);
            assertTrue(out.contains("BEST TIME: " + best.group(1)), out);
            assertFalse(out.contains("Congratulations"), out);

            lobby.run("quit PkFinish", "tick 20");
            String stats = LobbyConsole.query("SELECT stats FROM bedwars_global WHERE user_id = (SELECT id FROM users WHERE username = 'PkFinish')");
            // The stat holds the best time as a negative number made of the seconds digit and the
            // decimals joined: 00:00.050 gives "0050", parsed as 50, so -50 is looked for.
            assertTrue(stats != null && stats.contains("\"1002\":-" + Integer.parseInt(best.group(2) + best.group(3))), stats);
            out = lobby.run("join PkFinish", "tick 60", "as PkFinish parkour");
            // The next join reads the same best time back.
            assertTrue(out.contains("[PkFinish]  - Lobby Best time: " + best.group(1)), out);
        }
    }
}
