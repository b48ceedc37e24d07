package net.fenvolix.minigames.halloween;

import static org.junit.jupiter.api.Assertions.assertEquals;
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
 * The waves: mobs spawn on the ground around the centre, a kill pays the killer (and a player
 * beside them) Golden Coins, a wave ends once its spawning is done and its mobs are dead, and the
 * fifth wave brings the Wyvern.
 */
class WaveFightTest {

    /**
     * A wave mob in the world's description: id, location and health.
     */
    private static final Pattern WAVE_MOB = Pattern.compile(
            "#(\\d+) (?!PLAYER|WITHER )\\w+ \"[^\"]*\" at (-?[\\d.]+), (-?[\\d.]+), (-?[\\d.]+), health ([\\d.]+)/");
    /**
     * A single nugget prints no count and counts as one coin.
     */
    private static final Pattern COINS = Pattern.compile("GOLD_NUGGET(?: x(\\d+))? \"Golden Coin\"");

    @TempDir
    File workingDirectory;

    @Test
    void wavesEndWhenSpawnedAndKilledPayCoinsAndTheFifthBringsTheWyvern() throws Exception {
        File config = new File(workingDirectory, "plugins/FenvolixHalloween/config.yml");
        config.getParentFile().mkdirs();
        // The locations are written before start-up so wave mobs and the Wyvern use them.
        Files.writeString(config.toPath(), "playerSpawns:\n- world,-110.5,99.0,-64.5,0.0,0.0\n"
                + "bossSpawnLocation: world,-100.5,95.0,-60.5,0.0,0.0\n");

        try (GameConsole game = new GameConsole(workingDirectory)) {
            game.run("join P1Fighter op", "join P1Friend", "tick 2", "as P1Fighter hg skiptimer", "tick 520");

            // Nothing is killed, so the mobs alive are all wave 1 spawned; it spawns bursts until
            // 220 are alive (no group spawns while 220 are).
            String out = "";
            List<String[]> mobs = new ArrayList<>();
            // Wave 1 gets at most 20 waits of 400 ticks to reach 220 live mobs.
            for (int wait = 0; wait < 20 && mobs.size() < 220; wait++) {
                out = game.run("tick 400", "look world");
                mobs = mobs(out);
            }
            assertTrue(mobs.size() >= 220, out);
            assertFalse(out.contains("Wave 2 has been started"), out);
            for (String[] mob : mobs) {
                double x = Double.parseDouble(mob[1]);
                double z = Double.parseDouble(mob[3]);
                // Every mob must stand on the ground at y 99.0.
                assertEquals("99.0", mob[2], out);
                assertTrue(x >= -144.5 && x <= 75.5 && z >= -331.5 && z <= 175.5, out);
                // Spawns lie within 50 of the centre near -110, -64, plus a 15-block square spread
                // and one block of slack: 50 + 21.2 + 1 = 72.2.
                assertTrue(Math.hypot(x + 110, z + 64) <= 50 + 15 * Math.sqrt(2) + 1, out);
            }

            // One kill pays the killer one or two coins and the friend beside them one.
            String[] first = mobs.get(0);
            kill(game, first);
            out = game.run("tick 20", "look P1Fighter", "look P1Friend");
            // The output is split at the friend's look so each player's coins are counted alone.
            String fighter = out.substring(0, out.indexOf("P1Friend in"));
            String friend = out.substring(out.indexOf("P1Friend in"));
            int fighterCoins = coins(fighter);
            // 10 coins from the wave's start plus the kill's 1 or 2 give 11 or 12. Five more are
            // also accepted.
            assertTrue(fighterCoins == 11 || fighterCoins == 12 || fighterCoins == 16 || fighterCoins == 17, fighter);
            assertTrue(fighter.contains("Coins: " + fighterCoins), fighter);
            assertTrue(fighter.contains("Mob Kills: 1"), fighter);
            // The friend gets the starting 10 plus one.
            assertEquals(11, coins(friend), friend);

            // Killing the rest (and what spawns while wave 1 has not passed 220) ends the wave; the
            // next starts at once.
            for (String[] mob : mobs.subList(1, mobs.size())) {
                kill(game, mob);
            }
            out = killAll(game);
            assertTrue(out.contains("[P1Fighter] Halloween ❖ Wave 2 has been started."), out);
            out = game.run("tick 20", "look P1Fighter");
            assertTrue(out.contains("Current: Wave 2"), out);
            assertTrue(out.contains("Coins: " + coins(out)), out);

            // For waves 3 and 4, 3600 ticks let the spawning finish before the clear.
            for (int wave = 3; wave <= 4; wave++) {
                game.run("tick 3600");
                out = killAll(game);
                assertTrue(out.contains("[P1Fighter] Halloween ❖ Wave " + wave + " has been started."), out);
            }
            game.run("tick 3600");
            out = killAll(game);
            assertTrue(out.contains("[P1Fighter] Halloween ❖ Wyvern has been spawned!"), out);
            out = game.run("tick 20", "look world", "look P1Fighter");
            // The Wyvern appears at the configured bossSpawnLocation.
            assertTrue(out.contains("WITHER \"Wyvern\" at -100.5, 95.0, -60.5"), out);
            assertTrue(out.contains("Current: Wave 5"), out);
        }
    }

    /**
     * Each entry holds the id, x, y, z and health, in that order.
     */
    private static List<String[]> mobs(String world) {
        List<String[]> mobs = new ArrayList<>();
        Matcher matcher = WAVE_MOB.matcher(world);
        while (matcher.find()) {
            mobs.add(new String[]{matcher.group(1), matcher.group(2), matcher.group(3), matcher.group(4), matcher.group(5)});
        }
        return mobs;
    }

    /**
     * Hits the mob with the wooden sword (5 a hit) until its health is gone.
     */
    private static void kill(GameConsole game, String[] mob) {
        // Hits are rounded up: health 20 needs 4 hits and 22 needs 5.
        int hits = (int) Math.ceil(Double.parseDouble(mob[4]) / 5);
        for (int hit = 0; hit < hits; hit++) {
            game.run("hit P1Fighter " + mob[0]);
        }
    }

    /**
     * Kills every wave mob a second until the next wave starts; what was printed meanwhile.
     */
    private static String killAll(GameConsole game) {
        StringBuilder out = new StringBuilder();
        // There are at most 60 one-second rounds. (?s) lets the match span lines, and the loop
        // stops once a wave starts or the Wyvern spawns.
        for (int round = 0; round < 60 && !out.toString().matches("(?s).*(Wave \\d has been started|Wyvern has been spawned).*"); round++) {
            for (String[] mob : mobs(game.run("look world"))) {
                kill(game, mob);
            }
            out.append(game.run("tick 20"));
        }
        return out.toString();
    }

    private static int coins(String look) {
        int coins = 0;
        Matcher matcher = COINS.matcher(look);
        while (matcher.find()) {
            coins += matcher.group(1) == null ? 1 : Integer.parseInt(matcher.group(1));
        }
        return coins;
    }
}
