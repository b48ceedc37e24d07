package net.fenvolix.minigames.lobby;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class LeaderboardTest {

    /**
     * Replaces a player's whole stats JSON; the first parameter is the JSON, the second the
     * username.
     */
    static final String STATS = "UPDATE bedwars_global SET stats = ? WHERE user_id = (SELECT id FROM users WHERE username = ?)";

    @TempDir
    File workingDirectory;

    @Test
    void theTopPlayersShowPerIntervalAndAreReadAgainWhenTheNetworkSignals() throws Exception {
        // A course like the shipped one, with a best-time board (stat 1002 on a BedWars lobby).
        LobbyConsole.write(new File(workingDirectory, "plugins/FenvolixLobby/parkour.yml"), "parkours:\n  lobby:\n"
                + "    name: Lobby\n    stat-id: 1\n    start: lobby,10,99,10\n    end: lobby,20,99,10\n"
                + "    leaderboard: lobby,-5.5,101,0.5\n");
        try (LobbyConsole lobby = new LobbyConsole(workingDirectory, "serverType: BEDWARS\nleaderboards:\n  WINS: lobby,5.5,101,0.5\n", null,
                "Lb1", "Lb2", "Lb3")) {
            // Each player needs a bedwars_global row for STATS to update, and the constructor
            // deleted them.
            for (String player : new String[]{"Lb1", "Lb2", "Lb3"}) {
                LobbyConsole.update("INSERT INTO bedwars_global (user_id) SELECT id FROM users WHERE username = ?", player);
            }
            // Also reused for Lb2's later update, so that weekly entry falls in the current week
            // too.
            long now = System.currentTimeMillis();
            // Lb1's wins over two modes, 2 this week; Lb2's 9 weekly wins are of an earlier week;
            // Lb3's stats cannot be read. Parkour times are negated, in the lobby mode (5).
            LobbyConsole.update(STATS, "[{\"1\":{\"1\":{\"stats\":{\"3\":900005}},\"2\":{\"stats\":{\"3\":2},\"lastUpdate\":" + now
                    + "}}},{\"2\":{\"1\":{\"stats\":{\"3\":4}}}},{\"5\":{\"1\":{\"stats\":{\"1002\":-12345}}}}]", "Lb1");
            LobbyConsole.update(STATS, "[{\"1\":{\"1\":{\"stats\":{\"3\":900007}},\"2\":{\"stats\":{\"3\":9},\"lastUpdate\":1}}},"
                    + "{\"5\":{\"1\":{\"stats\":{\"1002\":-23456}}}}]", "Lb2");
            LobbyConsole.update(STATS, "not json", "Lb3");

            String out = lobby.run("join Lb1", "tick 40", "look Lb1");
            // Lifetime wins add up every mode: Lb1's 900005 + 4 = 900009, above Lb2's 900007. A
            // board configured at y 101 shows its first line at 100.8.
            assertTrue(out.contains("ARMOR_STAND \"#1 Lb1 - 900009\" at 5.5, 100.8, 0.5")
                    && out.contains("\"#2 Lb2 - 900007\"") && out.contains("\"CLICK for Yearly\""), out);
            assertTrue(out.contains("\"Lobby parkour time - Lifetime\" at -5.5, 101.0, 0.5"), out);
            // A negated stat of -12345 reads as 00:12.345, and the shorter time ranks first. Lb3's
            // unreadable stats leave it off every board.
            assertTrue(out.indexOf("Lb1 - 00:12.345") < out.indexOf("Lb2 - 00:23.456") && !out.contains("Lb3"), out);

            // A click on the board turns every board to the next interval: Yearly, Monthly, Weekly.
            for (String interval : new String[]{"Yearly", "Monthly", "Weekly"}) {
                // The title stand's entity id is read from the look output, "#<id> ARMOR_STAND",
                // so that the click hits that stand.
                Matcher title = Pattern.compile("#(\\d+) ARMOR_STAND \"Wins - ").matcher(out);
                assertTrue(title.find(), out);
                out = lobby.run("interact Lb1 " + title.group(1), "tick 20", "look Lb1");
                assertTrue(out.contains("\"Wins - " + interval + "\"") && out.contains("\"Lobby parkour time - " + interval + "\""), out);
            }
            // Weekly counts only entries of this week: Lb1's 2. The click label then wraps back to
            // Lifetime.
            assertTrue(out.contains(" Lb1 - 2\"") && !out.contains("Lb2 -") && out.contains("\"CLICK for Lifetime\""), out);

            // Lb2's weekly wins are new now: shown once the network signals new leaderboards.
            LobbyConsole.update(STATS, "[{\"1\":{\"2\":{\"stats\":{\"3\":900050},\"lastUpdate\":" + now + "}}}]", "Lb2");
            // Ticks alone do not reread the database, so Lb2's new weekly wins stay hidden.
            out = lobby.run("tick 20", "look Lb1");
            assertTrue(!out.contains("Lb2 -"), out);
            // Once the boards are read again, Lb2's 900050 ranks above Lb1's 2.
            out = lobby.run("networkrefresh", "tick 2", "look Lb1");
            assertTrue(out.contains("\"#1 Lb2 - 900050\"") && out.contains(" Lb1 - 2\""), out);
        }
    }
}
