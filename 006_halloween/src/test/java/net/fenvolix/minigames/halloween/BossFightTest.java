/*
 * Fifty players join, the admin skips the timer, jumps to round 4 and hands out max-tier gear, and
 * the Wyvern then spawns at the configured boss location. The test kills it with hits from every
 * player, then follows the win through the ending messages, the queue rows and the later ticks.
 * Hits go in rounds separated by real sleeps because the boss takes at most one hit per player
 * each 500 ms of wall time, so ten sleeps make the test run over five seconds. The lucky player's
 * booster is activated directly through the API, so no command is needed.
 */
package net.fenvolix.minigames.halloween;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.fenvolix.minigames.api.API;
import net.fenvolix.minigames.api.booster.Booster;
import net.fenvolix.minigames.api.booster.BoosterCurrencyType;
import net.fenvolix.minigames.api.booster.BoosterType;
import net.fenvolix.minigames.api.user.Users;
import net.fenvolix.minigames.api.user.types.GameUser;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The Wyvern: 5000 health, one hit per player each 500 ms (the boss's own clock is real time);
 * its death wins the game: the ending message, Halloween queue rows, the loot-box chance, the
 * lobby transfer after 300 ticks and the shutdown after 400.
 */
class BossFightTest {

    /**
     * The coordinates match the bossSpawnLocation written to the config, so a Wyvern spawned
     * anywhere else fails the find.
     */
    private static final Pattern WYVERN = Pattern.compile("#(\\d+) WITHER \"Wyvern\" at -100\\.5, 95\\.0, -60\\.5");

    @TempDir
    File workingDirectory;

    @Test
    void fiftyPlayersHittingTheWyvernKillItAndWinTheGame() throws Exception {
        File config = new File(workingDirectory, "plugins/FenvolixHalloween/config.yml");
        config.getParentFile().mkdirs();
        Files.writeString(config.toPath(), "playerSpawns:\n- world,-110.5,99.0,-64.5,0.0,0.0\n"
                + "bossSpawnLocation: world,-100.5,95.0,-60.5,0.0,0.0\n");
        String suffix = String.valueOf(System.nanoTime() % 100_000);
        List<String> players = new ArrayList<>();
        // Names look like "P1K7x12345". Index 0 runs the admin commands as op, and index 1 gets
        // the loot box booster.
        for (int i = 0; i < 50; i++) {
            players.add("P1K" + i + "x" + suffix);
        }
        String admin = players.get(0);
        String lucky = players.get(1);

        try (GameConsole game = new GameConsole(workingDirectory)) {
            List<String> joins = new ArrayList<>();
            for (String player : players) {
                joins.add("join " + player + (player.equals(admin) ? " op" : ""));
            }
            game.run(joins.toArray(new String[0]));
            String out = game.run("tick 2", "as " + admin + " hg skiptimer", "tick 520", "as " + admin + " hg round 4",
                    "as " + admin + " hg maxtier", "tick 1", "look world", "look " + lucky);
            assertTrue(out.contains("[" + lucky + "] Halloween ❖ Wyvern has been spawned!"), out);
            assertTrue(out.contains("0: DIAMOND_SWORD [DAMAGE_ALL 1]"), out);
            Matcher wyvern = WYVERN.matcher(out);
            assertTrue(wyvern.find(), out);
            // The entity id that every hit command below names.
            String boss = wyvern.group(1);

            // With a x20 loot box booster the 5% loot-box chance is certain.
            API.getPandaAPI().activateBooster(Users.getUser(lucky, GameUser.class),
                    new Booster(BoosterType.NORMAL, 20.0, 1_800_000L, "global", true, BoosterCurrencyType.LOOTBOX));

            // A diamond sword with Sharpness I hits for 9.25: 50 players take 462.5 a round, so
            // the eleventh round kills; the second and third hit of a round are within 500 ms.
            for (int round = 1; round <= 10; round++) {
                List<String> hits = new ArrayList<>();
                for (String player : players) {
                    hits.add("hit " + player + " " + boss);
                    // In round 1 each player hits three times in a row. If the extra hits counted,
                    // round 1 would deal 1387.5, and round 9 would reach 1387.5 + 8 × 462.5 =
                    // 5087.5, failing the check below early.
                    if (round == 1) {
                        hits.add("hit " + player + " " + boss);
                        hits.add("hit " + player + " " + boss);
                    }
                }
                out = game.run(hits.toArray(new String[0]));
                // Ten counted rounds deal 4625, leaving 375 health, so the ending must not appear
                // before the eleventh round.
                assertFalse(out.contains("Halloween Event"), "round " + round + ": " + out);
                // 510 ms is past the 500 ms per-player window, so every hit of the next round
                // counts.
                Thread.sleep(510);
            }
            List<String> hits = new ArrayList<>();
            for (String player : players) {
                hits.add("hit " + player + " " + boss);
            }
            out = game.run(hits.toArray(new String[0]));
            // The leading spaces are part of the centred ending lines and must match exactly.
            assertTrue(out.contains("[" + admin + "]                            Halloween Event"), out);
            assertTrue(out.contains("[" + admin + "]                The alive players have won the game!"), out);
            assertTrue(out.contains("[" + lucky + "]     A Mystery Box appeared and you managed to pick it up!"), out);
            // The admin's output must hold a line with a "#3" entry that ends in "► 0".
            assertTrue(out.matches("(?s).*\\[" + admin + "] +#3 .* ► 0\n.*"), out);
            assertFalse(out.contains("Wyvern won the game"), out);

            out = game.run("tick 300");
            // The admin may win the 5% loot-box chance too: a second row then follows.
            assertEquals("{\"type\":\"halloween\",\"content\":{}}", queue(admin).get(0));
            // The lucky player's first row is the halloween row and the second is the certain loot
            // box.
            assertEquals(2, queue(lucky).size(), queue(lucky).toString());
            assertTrue(queue(lucky).get(1).startsWith("{\"type\":\"lootbox\""), queue(lucky).toString());
            // The lobby transfer picks one of three game lobbies, so the regex accepts any of
            // them.
            assertTrue(out.matches("(?s).*\\[" + admin + "] Sending you to (bedwars|skywars|thebridge) \\(LOBBY\\)\n.*"), out);
            assertTrue(out.contains("[" + lucky + "] kicked: Sent to "), out);
            // At 300 ticks the players have been moved but the plugin is still enabled; 100 more
            // ticks disable it.
            assertFalse(out.contains("Disabling FenvolixHalloween"), out);
            out = game.run("tick 100");
            assertTrue(out.contains("Disabling FenvolixHalloween"), out);
        }
    }

    /**
     * The contents of the player's games_queue rows, oldest first.
     */
    private static List<String> queue(String name) throws Exception {
        // Same query as BoosterTest's helper: rows for the username in queue_id order.
        List<String> contents = new ArrayList<>();
        try (Connection c = DriverManager.getConnection("jdbc:mysql://localhost:3306/mc?useSSL=false", "mc", "password");
             PreparedStatement select = c.prepareStatement(
                     "SELECT q.content FROM games_queue q JOIN users u ON u.id = q.user_id WHERE u.username = ? ORDER BY q.queue_id")) {
            select.setString(1, name);
            try (ResultSet rs = select.executeQuery()) {
                while (rs.next()) {
                    contents.add(rs.getString(1));
                }
            }
        }
        return contents;
    }
}
