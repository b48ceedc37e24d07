/*
 * Checks, through one LobbyConsole shared by both tests, that the BedWars lobby scoreboard and the
 * stats NPC add up each stat over modes 1 to 4 and leave out mode 5. It also checks that a
 * settings row can hide the board, and that the rejoin prompt depends on the deadline in a
 * player's rejoin row. Each test writes its database rows before its players join and runs ticks
 * before looking. Each test uses its own players, so rows from one test never meet the other.
 */
package net.fenvolix.minigames.lobby;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The BedWars lobby's scoreboard, the stats NPC beside the spawn and the rejoin prompt.
 */
class BoardAndStatsNpcTest {

    /**
     * Lifetime BedWars stats (wins 3, kills 1, final kills 204, beds 201, win streak 5) of solo,
     * doubles, triples and quadruples, and of the lobby mode (5), which is none of them.
     */
    static final String STATS = "[{"
            + "\"1\":{\"1\":{\"stats\":{\"3\":1,\"1\":2,\"204\":3,\"201\":4,\"5\":2}}},"
            + "\"2\":{\"1\":{\"stats\":{\"3\":2,\"1\":4,\"204\":1,\"201\":1,\"5\":7}}},"
            + "\"3\":{\"1\":{\"stats\":{\"3\":3,\"1\":5,\"204\":0,\"201\":2,\"5\":0}}},"
            + "\"4\":{\"1\":{\"stats\":{\"3\":4,\"1\":1,\"204\":2,\"201\":0,\"5\":4}}},"
            + "\"5\":{\"1\":{\"stats\":{\"3\":100,\"1\":100,\"204\":100,\"201\":100,\"5\":100}}}}]";

    @TempDir
    static File workingDirectory;

    private static LobbyConsole lobby;

    @BeforeAll
    static void start() throws Exception {
        // The two nulls pass no settings text, unlike the Duck Hunt tests. The four names already
        // exist in users, because the INSERT … SELECT statements find them before any join.
        lobby = new LobbyConsole(workingDirectory, null, null, "L1", "L2", "L3", "L4");
    }

    @AfterAll
    static void stop() {
        // Runs once after both tests and releases the shared console.
        lobby.close();
    }

    @Test
    void theBoardAndTheStatsNpcSumTheFourModes() throws Exception {
        // The board's Balance block is read from this row: 250 coins, and 7 brains out of
        // max_brains 100, shown as "Brains: 7/100".
        LobbyConsole.update("INSERT INTO bedwars_global (user_id, coins, brains, max_brains, stats) SELECT id, 250, 7, 100, ? FROM users WHERE username = 'L1'", STATS);
        // The five ticks give the join time to build the board and the NPC before the look.
        String out = lobby.run("join L1", "tick 5", "look L1");
        // Each figure is a sum over modes 1 to 4 only. Wins are 1+2+3+4 = 10, kills 2+4+5+1 = 12,
        // final kills 3+1+0+2 = 6 and beds 4+1+2+0 = 7. Mode 5's 100s would push every sum past
        // 100.
        assertTrue(out.contains("   Your Stats\n  Wins: 10\n  Kills: 12\n  Final Kills: 6\n  Beds Destroyed: 7\n"
                + "  \n   Balance\n  Coins: 250\n  Brains: 7/100\n"), out);
        // The NPC, at config.yml's statsSpawn, with the best win streak of the four.
        assertTrue(out.contains("PLAYER \"\" at 4.5, 99.0, 4.5, health 20.0/20.0, holding BED"), out);
        // The hologram lines above the NPC appear as named armor stands.
        assertTrue(out.contains("ARMOR_STAND \"Your BedWars statistics\""), out);
        // Unlike the totals, the win streak is a maximum, max(2, 7, 0, 4) = 7. Mode 5's 100 is
        // ignored here as well.
        for (String line : new String[]{"Total Wins: 10", "Total Kills: 12", "Total Final Kills: 6", "Total Beds Destroyed: 7", "Current Highest Winstreak: 7"}) {
            assertTrue(out.contains("ARMOR_STAND \"" + line + "\""), line + "\n" + out);
        }
    }

    @Test
    void theBoardIsHiddenWithTheSettingOffAndTheRejoinPromptShowsBeforeTheDeadline() throws Exception {
        // One timestamp anchors both deadlines: 120000 ms ahead for L3, 1000 ms behind for L4.
        long now = System.currentTimeMillis();
        // L2 turned the scoreboard off (setting 2).
        LobbyConsole.update("INSERT INTO games_lobby (user_id, settings) SELECT id, ? FROM users WHERE username = 'L2'",
                "[{\"id\":2,\"value\":false,\"class\":\"Boolean\"}]");
        // A deadline two minutes away is still open, so L3 should see the prompt.
        LobbyConsole.update("INSERT INTO bedwars_global (user_id, rejoin) SELECT id, ? FROM users WHERE username = 'L3'",
                "{\"until\":" + (now + 120000) + ",\"bungeeName\":\"bedwars-3\"}");
        // A deadline already one second past must not give L4 a prompt.
        LobbyConsole.update("INSERT INTO bedwars_global (user_id, rejoin) SELECT id, ? FROM users WHERE username = 'L4'",
                "{\"until\":" + (now - 1000) + ",\"bungeeName\":\"bedwars-3\"}");
        // Seventy ticks leave room for the join handling to send any rejoin prompt before the
        // output is checked.
        String out = lobby.run("join L2", "join L3", "join L4", "tick 70");
        // The looks run separately, after the ticks. L2's stored false for setting 2 removes the
        // scoreboard line entirely.
        assertFalse(lobby.run("look L2").contains("scoreboard:"), out);
        // L3 has no games_lobby settings row, so the board shows by default.
        assertTrue(lobby.run("look L3").contains("scoreboard: BedWars"), out);
        assertTrue(out.contains("[L3] Warning ▏ You can rejoin the recent game you left.\n[L3]  ► Type /rejoin or CLICK HERE to enter the game."), out);
        // Neither an expired deadline (L4) nor the absence of any rejoin row (L2) may produce the
        // prompt.
        assertFalse(out.contains("[L4] Warning ▏ You can rejoin") || out.contains("[L2] Warning ▏ You can rejoin"), out);
    }
}
