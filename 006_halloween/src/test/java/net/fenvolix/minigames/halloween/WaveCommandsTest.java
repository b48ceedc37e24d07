/*
 * Starts the game with a fixed player spawn and boss spawn, then jumps between waves with operator
 * commands. A round jump clears the current wave, a jump to the boss wave spawns the Wyvern, and a
 * jump back from it starts a normal wave again. The wave command also pays coins, and the boss
 * commands add and remove Withers.
 */
package net.fenvolix.minigames.halloween;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The operators' wave commands: /hg round (0-based round, the current wave's mobs cleared),
 * /wave, /boss spawn and /boss kill.
 */
class WaveCommandsTest {

    /**
     * Captures the ids of mobs whose names begin with "Pumpy", which the test takes to be wave 1's
     * mobs.
     */
    private static final Pattern PUMPY = Pattern.compile("#(\\d+) \\w+ \"Pumpy ");
    private static final Pattern COINS = Pattern.compile("GOLD_NUGGET(?: x(\\d+))? \"Golden Coin\"");

    @TempDir
    File workingDirectory;

    @Test
    void roundReplacesTheCurrentWaveAlsoFromTheBossWaveAndWaveAndBossCommandsSpawnAndKill() throws Exception {
        // The config is written before the server starts, so the plug-in loads both spawn points.
        File config = new File(workingDirectory, "plugins/FenvolixHalloween/config.yml");
        config.getParentFile().mkdirs();
        Files.writeString(config.toPath(), "playerSpawns:\n- world,-110.5,99.0,-64.5,0.0,0.0\n"
                + "bossSpawnLocation: world,-100.5,95.0,-60.5,0.0,0.0\n");

        try (GameConsole game = new GameConsole(workingDirectory)) {
            // After the skip, 520 ticks bring wave 1 and 400 more let its mobs spawn.
            String out = game.run("join P1Admin op", "tick 2", "as P1Admin hg skiptimer", "tick 520", "tick 400", "look world");
            assertTrue(out.contains("\"Pumpy Skeleton - "), out);
            List<String> waveOneMobs = new ArrayList<>();
            Matcher pumpy = PUMPY.matcher(out);
            while (pumpy.find()) {
                waveOneMobs.add(pumpy.group(1));
            }

            // Round 2 is wave 3: wave 1's mobs go, and wave 1 spawns no more (a spawn pass on the
            // command's tick still places its mobs on the next tick).
            out = game.run("as P1Admin hg round 2", "tick 20", "look world", "look P1Admin");
            // Round numbers are 0-based, so round 2 starts the third round.
            assertTrue(out.contains("[P1Admin] Round 3 started"), out);
            assertTrue(out.contains("[P1Admin] Halloween ❖ Wave 3 has been started."), out);
            assertTrue(out.contains("\"Zombie Pigman - "), out);
            for (String id : waveOneMobs) {
                assertFalse(out.contains("#" + id + " "), out);
            }
            // This count must not grow over the next 2400 ticks, which shows that wave 1 spawns
            // nothing more while wave 3 stays current.
            long left = PUMPY.matcher(out).results().count();
            assertTrue(out.contains("Current: Wave 3"), out);
            out = game.run("tick 2400", "look world", "look P1Admin");
            assertTrue(PUMPY.matcher(out).results().count() == left, out);
            assertTrue(out.contains("Current: Wave 3"), out);

            // From the boss wave, round 3 starts wave 4 again.
            out = game.run("as P1Admin hg round 4", "tick 20", "look P1Admin");
            assertTrue(out.contains("[P1Admin] Halloween ❖ Wyvern has been spawned!"), out);
            assertTrue(out.contains("Current: Wave 5"), out);
            out = game.run("as P1Admin hg round 3", "tick 20", "look P1Admin");
            // Jumping back from the boss wave must not make the command fail with the server's
            // internal error message.
            assertFalse(out.contains("internal error"), out);
            assertTrue(out.contains("[P1Admin] Round 4 started"), out);
            assertTrue(out.contains("[P1Admin] Halloween ❖ Wave 4 has been started."), out);
            assertTrue(out.contains("Current: Wave 4"), out);

            // The first look gives the coins held before the command, and the server's
            // issued-command log line separates it from what follows. The wave argument is 0-based
            // too: "wave 1" starts wave 2.
            out = game.run("look P1Admin", "as P1Admin wave 1", "tick 20", "look P1Admin");
            assertTrue(out.contains("[P1Admin] Wave 2 has started."), out);
            assertTrue(out.contains("[P1Admin] Halloween ❖ Wave 2 has been started."), out);
            // 10 coins from the command and 10 from the wave's start.
            int before = coins(out.substring(0, out.indexOf("issued server command")));
            assertTrue(coins(out.substring(out.indexOf("issued server command"))) == before + 20, out);

            // After the move, the listing is expected to hold one Wyvern at the player's spot and
            // another at the configured boss spawn.
            out = game.run("move P1Admin -90 99 -40", "as P1Admin boss spawn", "tick 1", "look world");
            assertTrue(out.contains("WITHER \"Wyvern\" at -90.0, 99.0, -40.0"), out);
            assertTrue(out.contains("WITHER \"Wyvern\" at -100.5, 95.0, -60.5"), out);
            // After boss kill, the world listing holds no Wither and no "Halloween Event" text.
            out = game.run("as P1Admin boss kill", "tick 1", "look world");
            assertFalse(out.contains("WITHER"), out);
            assertFalse(out.contains("Halloween Event"), out);
        }
    }

    /**
     * Adds up Golden Coin stacks, counting a stack without a count as one; x10 plus x10 gives 20.
     */
    private static int coins(String look) {
        int coins = 0;
        Matcher matcher = COINS.matcher(look);
        while (matcher.find()) {
            coins += matcher.group(1) == null ? 1 : Integer.parseInt(matcher.group(1));
        }
        return coins;
    }
}
