/*
 * Clears stored rows for the Rw players and starts a match, reading Rw1's team from the join
 * messages. It then builds a script in which Rw1 breaks the enemy bed and kills both opponents.
 * The teammate quits and rejoins before that script runs. The test then checks the teammate's
 * reward chat lines and the database: 20 coins, 25 experience and one WINS stat.
 */
package net.fenvolix.minigames.bedwars;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class RejoinedWinnerTest {

    @TempDir
    File workingDirectory;

    @Test
    void aMateWhoLeftAndRejoinedGetsTheWinAndItsRewards() throws Exception {
        try (BedWarsConsole game = new BedWarsConsole(workingDirectory, BedWarsConsole.MAP, "Rw1", "Rw2", "Rw3", "Rw4")) {
            // LIKE 'Rw_' matches any four-letter name starting with Rw. Deleting these rows stops
            // experience from earlier runs adding to the 25 that is checked later.
            BedWarsConsole.update("DELETE g FROM games_global g JOIN users u ON u.id = g.user_id WHERE u.username LIKE 'Rw_'");
            String out = game.run("join Rw1 op", "join Rw2", "join Rw3", "join Rw4", "tick 5", "as Rw1 bw skiptimer", "tick 220");
            // Any player not announced as Red is taken to be Blue.
            String team = out.contains("[Rw1] Fenvolix ▏ You are now in team Red.") ? "Red" : "Blue";
            // A Red Rw1 attacks the bed at x -56; a Blue Rw1 attacks the bed at x 56.
            int enemyBed = team.equals("Red") ? -56 : 56;
            String mate = null;
            // The script moves next to the bed at z -1, breaks it at z 0, waits two ticks, returns
            // to the middle and holds hotbar slot 0.
            StringBuilder lines = new StringBuilder("move Rw1 " + enemyBed + " 99 -1\nbreak Rw1 " + enemyBed + " 99 0\ntick 2\nmove Rw1 0 99 0\nhold Rw1 0\n");
            for (String player : new String[] {"Rw2", "Rw3", "Rw4"}) {
                // The teammate is only recorded and never attacked, so the script targets just the
                // two opponents.
                if (out.contains("[" + player + "] Fenvolix ▏ You are now in team " + team + ".")) {
                    mate = player;
                    continue;
                }
                // Each opponent stands at 1 99 0, beside Rw1 at 0 99 0, and takes ten hits with
                // one tick after each.
                lines.append("move ").append(player).append(" 1 99 0\n");
                for (int i = 0; i < 10; i++) lines.append("hit Rw1 ").append(player).append("\ntick 1\n");
            }
            // The rejoin happens before any kill, so the win has to go to a player who
            // reconnected.
            out = game.run("quit " + mate, "tick 20", "join " + mate, "wait 6");
            assertTrue(out.contains("[Rw1] " + mate + " reconnected!"), out);

            out = game.run((lines + "tick 40").split("\n"));
            // (?s) lets .* span line breaks; the three reward lines must appear in this order.
            assertTrue(out.matches("(?s).*\\[" + mate + "\\] +▪ 20 Coins\n\\[" + mate + "\\] +▪ 0 Brains\n\\[" + mate + "\\] +▪ 25 Experience\n.*"), out);
            // The game runs 400 more ticks before the stored rows are read.
            game.run("tick 400");
            String row = "SELECT g.%s FROM %s g JOIN users u ON u.id = g.user_id WHERE u.username = ?";
            assertEquals("20", value(String.format(row, "coins", "bedwars_global"), mate));
            assertEquals("25", value(String.format(row, "experience", "games_global"), mate));
            // Stat 3 is WINS.
            assertTrue(value(String.format(row, "stats", "bedwars_global"), mate).matches(".*[{,]\"3\":1[,}].*"));
        }
    }

    /**
     * Opens a fresh connection to the local MySQL database for each call. It binds the player to
     * the single ? and returns the first column of the first row as text, or null when no row
     * matches.
     */
    private static String value(String sql, String player) throws Exception {
        try (Connection connection = DriverManager.getConnection("jdbc:mysql://localhost:3306/mc", "mc", "password");
             PreparedStatement statement = connection.prepareStatement(sql)) {
            statement.setString(1, player);
            try (ResultSet rs = statement.executeQuery()) {
                return rs.next() ? rs.getString(1) : null;
            }
        }
    }
}
