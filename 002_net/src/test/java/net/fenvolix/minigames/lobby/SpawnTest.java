/*
 * One lobby with nine players serves all three tests, started once before them and closed after
 * them, so each test uses its own players. Rows those players need are written straight to the
 * database before they join, through lobbyRow or direct updates, and each test then checks the
 * console output and the stored rows.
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
 * The spawn: the rank from the permissions, the donators' join broadcast and flight, vanish, the
 * Crystal rank's end written for Discord, and the reminders.
 */
class SpawnTest {

    @TempDir
    static File workingDirectory;

    private static LobbyConsole lobby;

    @BeforeAll
    static void start() throws Exception {
        lobby = new LobbyConsole(workingDirectory, null, null, "S1", "S2", "S3", "S4", "S5", "S6", "S7", "S8", "S9");
    }

    @AfterAll
    static void stop() {
        lobby.close();
    }

    /**
     * Inserts the named user's games_lobby row before that player joins; vanished is 1 or 0 and
     * voteData may be null.
     */
    private static void lobbyRow(String name, String settings, int vanished, String voteData) throws Exception {
        LobbyConsole.update("INSERT INTO games_lobby (user_id, settings, vanished, vote_data) SELECT id, ?, ?, ? FROM users WHERE username = ?",
                settings, vanished, voteData, name);
    }

    @Test
    void donatorsAreAnnouncedByRankAndChosenMessageUnlessVanishedAndFly() throws Exception {
        // S2 chose the Royal join message (setting 11); S3 may vanish and stays so, S4 may not.
        lobbyRow("S2", "[{\"id\":11,\"value\":2,\"class\":\"Integer\"}]", 0, null);
        lobbyRow("S3", "[]", 1, null);
        lobbyRow("S4", "[]", 1, null);
        // S1 and S4 get rank_1, S2 and S3 rank_4, and S5 gets no rank group, so no join message
        // for it is expected.
        String out = lobby.run("lp user S1 permission set group.rank_1", "lp user S2 permission set group.rank_4",
                "lp user S3 permission set group.rank_4", "lp user S4 permission set group.rank_1",
                "join S1", "join S2", "join S3", "join S4", "join S5", "tick 25", "look S1", "look S5");
        assertTrue(out.contains("[S1] ► [RANK_1] S1 joined the lobby!"), out);
        assertTrue(out.contains("[S2] ♛ Make way! [RANK_4] S2 has arrived! ♛"), out);
        assertFalse(out.contains("S3 joined the lobby!"), out);
        assertTrue(out.contains("[S4] ► [RANK_1] S4 joined the lobby!"), out);
        assertFalse(out.contains("S5 joined the lobby!"), out);
        // The first look is S1's, so a rank_1 player is flying and holds the profile skull in slot
        // 1.
        assertTrue(out.contains("held slot 0, flying\ninventory:\n  1: SKULL_ITEM \"My Profile (Right Click)\""), out);
        // The line ending right after "held slot 0" shows that S5, with no rank, is not flying.
        assertTrue(out.matches("(?s).*S5 in lobby at 0\\.5, 99\\.0, 0\\.5, mode ADVENTURE, [^\n]*held slot 0\n.*"), out);

        // The vanished flag saved on quit is kept as 1 for S3 and written as 0 for S4.
        lobby.run("quit S3", "quit S4", "tick 2");
        assertEquals("1", LobbyConsole.query("SELECT vanished FROM games_lobby WHERE user_id = (SELECT id FROM users WHERE username = 'S3')"));
        assertEquals("0", LobbyConsole.query("SELECT vanished FROM games_lobby WHERE user_id = (SELECT id FROM users WHERE username = 'S4')"));
    }

    @Test
    void aTimedCrystalRankIsWrittenForDiscordOrTheLinkIsAskedFor() throws Exception {
        // Only S6 gets a discord_users row, so S7 has none and is asked to link its account.
        LobbyConsole.update("DELETE FROM discord_users WHERE user_id IN (SELECT id FROM users WHERE username IN ('S6', 'S7'))");
        LobbyConsole.update("INSERT INTO discord_users (user_id) SELECT id FROM users WHERE username = 'S6'");
        // Taken before the settemp commands, so the stored expiry must lie 30 days after it within
        // a minute: before = T gives an expiry near T + 2,592,000,000 ms.
        long before = System.currentTimeMillis();
        String out = lobby.run("lp user S6 permission settemp group.rank_4 true 30d", "lp user S7 permission settemp group.rank_4 true 30d",
                "join S6", "join S7", "tick 5");
        assertTrue(out.contains("[S7] Error ▏ Link your Discord Account using /linkaccount in order to receive your Crystal Role on our Discord."), out);
        assertFalse(out.contains("[S6] Error ▏ Link"), out);
        long expiry = Long.parseLong(LobbyConsole.query("SELECT monthly_rank FROM discord_users WHERE user_id = (SELECT id FROM users WHERE username = 'S6')"));
        assertTrue(Math.abs(expiry - before - TimeUnit.DAYS.toMillis(30)) < TimeUnit.MINUTES.toMillis(1), String.valueOf(expiry));
    }

    @Test
    void theParticleTipAndTheVoteReminderFollowTheSettingAndTheLastVote() throws Exception {
        // S8 turned particles off (setting 5) and voted an hour ago.
        lobbyRow("S8", "[{\"id\":5,\"value\":false,\"class\":\"Boolean\"}]", 0,
                "{\"streak\":1,\"lastVote\":" + (System.currentTimeMillis() - TimeUnit.HOURS.toMillis(1)) + "}");
        // After 70 ticks S8 gets the particle warning but no vote reminder, as its last vote is an
        // hour old; S9 gets the reverse.
        String out = lobby.run("join S8", "join S9", "tick 70");
        assertTrue(out.contains("[S8] Warning ▏ We have noticed you disabled particle effects."), out);
        assertFalse(out.contains("[S9] Warning ▏ We have noticed"), out);
        assertTrue(out.contains("[S9] Vote ▏ Did you know that you can buy anything from the store by voting?"), out);
        assertFalse(out.contains("[S8] Vote ▏ Did you know"), out);
    }
}
