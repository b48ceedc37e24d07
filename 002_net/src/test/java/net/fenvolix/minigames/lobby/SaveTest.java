/*
 * Checks when rewards queued in games_queue before a join reach the player's rows: after a few
 * ticks online, the test finds amounts above the limits in its name already written, while smaller
 * ones stay unwritten until the player quits. W1 and W3 exceed a limit, and W2 stays under both.
 */
package net.fenvolix.minigames.lobby;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.File;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class SaveTest {

    @TempDir
    File workingDirectory;

    /**
     * The first column of the query's first row, its "?" standing for the player's user id.
     */
    private static String value(String sql, String name) throws Exception {
        // Each "?" becomes a subquery for the named user's id, so "... WHERE user_id = ?" runs as
        // "... WHERE user_id = (SELECT id FROM users WHERE username = ?)" with name bound to it.
        return LobbyConsole.query(sql.replace("?", "(SELECT id FROM users WHERE username = ?)"), name);
    }

    @Test
    void theRowsAreWrittenOnQuitOrAtOnceWhenTheQueueGaveMoreThan1500CoinsOr500Experience() throws Exception {
        try (LobbyConsole lobby = new LobbyConsole(workingDirectory, null, null, "W1", "W2", "W3")) {
            // Removes any games_global row W3 already has, so the experience read below can only
            // come from the 600 queued here.
            LobbyConsole.update("DELETE FROM games_global WHERE user_id = (SELECT id FROM users WHERE username = 'W3')");
            String queue = "INSERT INTO games_queue (user_id, content) SELECT id, ? FROM users WHERE username = ?";
            LobbyConsole.update(queue, "{\"type\":\"coins\",\"content\":{\"gameMode\":\"BEDWARS\",\"coins\":2000}}", "W1");
            // 1500 is not more than 1500, so W2's coins are held, and so are its 30 gems.
            LobbyConsole.update(queue, "{\"type\":\"coins\",\"content\":{\"gameMode\":\"BEDWARS\",\"coins\":1500}}", "W2");
            LobbyConsole.update(queue, "{\"type\":\"gems\",\"content\":{\"amount\":30}}", "W2");
            LobbyConsole.update(queue, "{\"type\":\"experience\",\"content\":{\"amount\":600,\"ignoreBoost\":true}}", "W3");

            lobby.run("join W1", "join W2", "join W3", "tick 5");
            assertEquals("2000", value("SELECT coins FROM bedwars_global WHERE user_id = ?", "W1"));
            assertEquals("600", value("SELECT experience FROM games_global WHERE user_id = ?", "W3"));
            assertEquals("0", value("SELECT coins FROM bedwars_global WHERE user_id = ?", "W2"));
            assertEquals("0", value("SELECT gems FROM games_lobby WHERE user_id = ?", "W2"));

            // After W2 quits and two ticks pass, both of W2's held rewards are found in its rows.
            lobby.run("quit W2", "tick 2");
            assertEquals("1500", value("SELECT coins FROM bedwars_global WHERE user_id = ?", "W2"));
            assertEquals("30", value("SELECT gems FROM games_lobby WHERE user_id = ?", "W2"));
        }
    }
}
