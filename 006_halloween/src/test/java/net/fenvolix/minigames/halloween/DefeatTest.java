/*
 * Three players start the game, one quits, and the admin jumps to round 4 so the Wyvern spawns. A
 * single hit wakes it. The test then advances the server in 20-tick steps until a line containing
 * "won the game" appears, or 300 steps pass. It checks that the Wyvern killed both remaining
 * players, that the defeat message was sent rather than the players' win, and that a dead player
 * ends up at the spectate location.
 */
package net.fenvolix.minigames.halloween;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The defeat: a hit wakes the Wyvern, whose attacks kill the players ("was killed by Wyvern");
 * with nobody left alive (a player who left the game counts as not alive) the Wyvern wins.
 */
class DefeatTest {

    /**
     * Unlike BossFightTest's pattern this one ignores coordinates; group 1 is the Wyvern's entity
     * id.
     */
    private static final Pattern WYVERN = Pattern.compile("#(\\d+) WITHER \"Wyvern\"");

    @TempDir
    File workingDirectory;

    @Test
    void theWyvernKillsEveryPlayerAndWins() throws Exception {
        File config = new File(workingDirectory, "plugins/FenvolixHalloween/config.yml");
        config.getParentFile().mkdirs();
        // The spectateLocation line is what the final look compares against.
        Files.writeString(config.toPath(), "playerSpawns:\n- world,-110.5,99.0,-64.5,0.0,0.0\n"
                + "bossSpawnLocation: world,-100.5,95.0,-60.5,0.0,0.0\n"
                + "spectateLocation: world,-100.5,120.0,-60.5,0.0,0.0\n");

        try (GameConsole game = new GameConsole(workingDirectory)) {
            // P1Gone quits after the start, so only P1Doomed and P1Brave can still be counted
            // alive when the Wyvern attacks.
            String out = game.run("join P1Doomed op", "join P1Brave", "join P1Gone", "tick 2", "as P1Doomed hg skiptimer", "tick 520",
                    "quit P1Gone", "as P1Doomed hg round 4", "tick 1", "look world");
            Matcher wyvern = WYVERN.matcher(out);
            assertTrue(wyvern.find(), out);

            StringBuilder fight = new StringBuilder(game.run("hit P1Brave " + wyvern.group(1)));
            // At most 300 steps of 20 ticks, 6000 ticks in all. The loop stops as soon as either
            // ending's "won the game" text has been collected.
            for (int second = 0; second < 300 && !fight.toString().contains("won the game"); second++) {
                fight.append(game.run("tick 20"));
            }
            out = fight.toString();
            assertTrue(out.contains("[P1Doomed] P1Brave was killed by Wyvern"), out);
            assertTrue(out.contains("[P1Brave] P1Doomed was killed by Wyvern"), out);
            assertTrue(out.contains("[P1Brave]                          Wyvern won the game!"), out);
            // The players' win message must be absent, so the match ended in defeat.
            assertFalse(out.contains("The alive players have won the game!"), out);

            out = game.run("tick 5", "look P1Brave");
            // Five ticks after the defeat, the dead P1Brave stands at the configured spectate
            // location.
            assertTrue(out.contains("P1Brave in world at -100.5, 120.0, -60.5"), out);
        }
    }
}
