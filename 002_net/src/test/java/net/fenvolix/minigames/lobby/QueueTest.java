/*
 * Puts reward rows into games_queue for a player before the join, then checks what the join gave
 * and which rows were marked deleted. After the quit it checks what reached the lobby, global and
 * bedwars rows. Both tests share one LobbyConsole but each uses its own player.
 */
package net.fenvolix.minigames.lobby;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.util.concurrent.TimeUnit;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The cross-server queue: games_queue rows {"type": ..., "content": {...}} given at join.
 */
class QueueTest {

    @TempDir
    static File workingDirectory;

    private static LobbyConsole lobby;

    @BeforeAll
    static void start() throws Exception {
        lobby = new LobbyConsole(workingDirectory, null, null, "Q1", "Q2");
        // Any earlier games_global rows of Q1 and Q2 are removed, so the experience read after the
        // quit counts only what these tests give.
        LobbyConsole.update("DELETE FROM games_global WHERE user_id IN (SELECT id FROM users WHERE username IN ('Q1', 'Q2'))");
    }

    @AfterAll
    static void stop() {
        lobby.close();
    }

    private static void queue(String name, String... contents) throws Exception {
        for (String content : contents) {
            // The player's id comes from the users table by name; if no user has that name, the
            // select inserts nothing.
            LobbyConsole.update("INSERT INTO games_queue (user_id, content) SELECT id, ? FROM users WHERE username = ?", content, name);
        }
    }

    /**
     * The first column of the query's first row, its "?" standing for the player's user id.
     */
    private static String value(String sql, String name) throws Exception {
        // Every ? becomes a subselect that carries its own ?, and only the name is bound, so each
        // query given here has a single ?.
        return LobbyConsole.query(sql.replace("?", "(SELECT id FROM users WHERE username = ?)"), name);
    }

    /**
     * The rows' deleted flags in the order they were queued.
     */
    private static String disposed(String name) throws Exception {
        // With an empty separator the flags come out as one string of digits, such as 1111111000,
        // in queue_id order.
        return value("SELECT GROUP_CONCAT(deleted ORDER BY queue_id SEPARATOR '') FROM games_queue WHERE user_id = ?", name);
    }

    @Test
    void everyKindOfRewardIsGivenAtJoin() throws Exception {
        queue("Q1", "{\"type\":\"tip\",\"content\":{\"gameMode\":\"BEDWARS\",\"tipCoins\":10,\"tipExperience\":50}}",
                "{\"type\":\"coins\",\"content\":{\"gameMode\":\"BEDWARS\",\"coins\":100}}",
                "{\"type\":\"brains\",\"content\":{\"gameMode\":\"BEDWARS\",\"brains\":5}}",
                "{\"type\":\"gems\",\"content\":{\"amount\":25}}",
                "{\"type\":\"experience\",\"content\":{\"amount\":500,\"ignoreBoost\":true}}",
                "{\"type\":\"booster\",\"content\":{\"booster\":{\"boosterType\":\"NORMAL\",\"multiplier\":2.0,\"duration\":1800000,"
                        + "\"server\":\"Global\",\"personal\":true,\"currencyType\":\"COIN\"},\"amount\":1}}",
                "{\"type\":\"vote\",\"content\":{\"voteTime\":" + System.currentTimeMillis() + "}}");
        String out = lobby.run("join Q1", "tick 5", "look Q1");
        assertTrue(out.contains("[Q1] Vote ▏ Q1 voted 1 time and received 1x Voting Crate Key, 10 Experience. Vote using /vote!"), out);
        assertTrue(out.contains("[Core] saved member Q1: keys {Voting=1}"), out);
        // 50 + 500 + 10 experience: level 2.
        assertTrue(out.contains("Q1 in lobby at 0.5, 99.0, 0.5, mode ADVENTURE, health 20.0/20.0, food 20, level 2,"), out);
        // Coins are the tip's 10 and the coins row's 100; the 5 brains come with a maximum of 100.
        assertTrue(out.contains("  Coins: 110\n  Brains: 5/100\n"), out);
        // The vote's stat is this lobby's game's; those of the other games go back to the queue.
        assertEquals("1111111000", disposed("Q1"));
        // There are ten flags for seven queued rows: the three added after them, still 0, carry
        // the modes this query lists.
        assertEquals("MAIN_LOBBY SKYWARS THEBRIDGE", value("SELECT GROUP_CONCAT(JSON_VALUE(content, '$.content.mode') ORDER BY queue_id SEPARATOR ' ') "
                + "FROM games_queue WHERE deleted = 0 AND user_id = ?", "Q1"));

        lobby.run("quit Q1", "tick 2");
        assertEquals("25", value("SELECT gems FROM games_lobby WHERE user_id = ?", "Q1"));
        assertTrue(value("SELECT boosters FROM games_lobby WHERE user_id = ?", "Q1").contains("\"multiplier\":2.0,\"duration\":1800000"));
        assertEquals("560", value("SELECT experience FROM games_global WHERE user_id = ?", "Q1"));
        // The vote's stat is counted under key 103 of the bedwars stats.
        assertTrue(value("SELECT stats FROM bedwars_global WHERE user_id = ?", "Q1").contains("\"103\":1"));
    }

    @Test
    void rowsForAnotherGameStayAnOldVoteGivesNothingAndUnreadableRowsStayWithoutStoppingTheJoin() throws Exception {
        long fourDaysAgo = System.currentTimeMillis() - TimeUnit.DAYS.toMillis(4);
        // Ten rows go in this order: three for SKYWARS, a vote four days old, 150 brains for
        // BEDWARS, four unusable rows (not JSON, no content, an amount that is not a number, an
        // unknown type) and 5 gems.
        queue("Q2", "{\"type\":\"tip\",\"content\":{\"gameMode\":\"SKYWARS\",\"tipCoins\":10,\"tipExperience\":50}}",
                "{\"type\":\"coins\",\"content\":{\"gameMode\":\"SKYWARS\",\"coins\":100}}",
                "{\"type\":\"brains\",\"content\":{\"gameMode\":\"SKYWARS\",\"brains\":5}}",
                "{\"type\":\"vote\",\"content\":{\"voteTime\":" + fourDaysAgo + "}}",
                "{\"type\":\"brains\",\"content\":{\"gameMode\":\"BEDWARS\",\"brains\":150}}",
                "garbage{", "{\"type\":\"gems\"}", "{\"type\":\"gems\",\"content\":{\"amount\":\"x\"}}", "{\"type\":\"sheep\",\"content\":{}}",
                "{\"type\":\"gems\",\"content\":{\"amount\":5}}");
        String out = lobby.run("join Q2", "tick 5", "look Q2");
        assertFalse(out.contains("Q2 voted"), out);
        assertTrue(out.contains("Q2 in lobby at 0.5, 99.0, 0.5, mode ADVENTURE, health 20.0/20.0, food 20, level 1,"), out);
        assertTrue(out.contains("1: SKULL_ITEM \"My Profile (Right Click)\""), out);
        // Brains are capped at the player's maximum.
        assertTrue(out.contains("  Coins: 0\n  Brains: 100/100\n"), out);
        // Read per row: the SKYWARS rows stay, the old vote and the capped brains are used up, the
        // four bad rows stay, and the gems row is used.
        assertEquals("0001100001", disposed("Q2"));

        lobby.run("quit Q2", "tick 2");
        assertEquals("5", value("SELECT gems FROM games_lobby WHERE user_id = ?", "Q2"));
        assertEquals("0", value("SELECT experience FROM games_global WHERE user_id = ?", "Q2"));
    }
}
