/*
 * Checks claiming level rewards for two players on one server that starts once for the class; both
 * are seeded with 12000 experience. Each test uses its own player, so the claims, queue rows and
 * menus of one test cannot affect the other. Results are checked in the console text and in the
 * database through value.
 */
package net.fenvolix.minigames.lobby;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Level rewards claimed in the profile menu (hotbar slot 1, then Level Rewards) by players of
 * level 25; the menu's slot 10 is the lowest level not claimed, here level 1.
 */
class LevelRewardTest {

    @TempDir
    static File workingDirectory;

    private static LobbyConsole lobby;

    @BeforeAll
    static void start() throws Exception {
        // Listing both players makes the constructor create their users rows and clear their
        // lobby, BedWars, main_lobby and queue rows before the server starts.
        lobby = new LobbyConsole(workingDirectory, null, null, "R1", "R2");
        // The constructor does not clear games_global, so the ON DUPLICATE KEY clause still sets
        // 12000 when a row is left from an earlier run.
        LobbyConsole.update("INSERT INTO games_global (user_id, experience) SELECT id, 12000 FROM users WHERE username IN ('R1', 'R2') "
                + "ON DUPLICATE KEY UPDATE experience = 12000");
    }

    @AfterAll
    static void stop() {
        lobby.close();
    }

    /**
     * The first column of the query's first row, its "?" standing for the player's user id.
     */
    private static String value(String sql, String name) throws Exception {
        // Each "?" becomes a subquery, but only the one name is bound, so the SQL passed in must
        // hold a single "?".
        return LobbyConsole.query(sql.replace("?", "(SELECT id FROM users WHERE username = ?)"), name);
    }

    @Test
    void levelTwoGivesItsCoinsHereAndQueuesThoseOfSkyWars() throws Exception {
        // Slot 10 is level 1, so slot 11 is level 2; of the two clicks on it, only one should
        // produce the claim message, and tick 100 passes before the look.
        String out = lobby.run("join R1", "tick 25", "hold R1 1", "use R1", "click R1 11", "click R1 11", "tick 100", "look R1");
        assertTrue(out.contains("[R1] ► You have 25 unclaimed Level Rewards!"), out);
        assertTrue(out.contains("[R1] Success ▏ You claimed the Level 2 reward: 100 Coins (bedwars, skywars)."), out);
        assertTrue(out.contains("11: ENDER_CHEST \"Level 2\" (Reward: 100 Coins (bedwars, skywars) / Already claimed)"), out);
        assertTrue(out.contains("  Coins: 100\n"), out);
        // The BedWars share is written to bedwars_global at once, while the SkyWars share waits as
        // an undeleted games_queue row.
        assertEquals("100", value("SELECT coins FROM bedwars_global WHERE user_id = ?", "R1"));
        assertEquals("{\"type\":\"coins\",\"content\":{\"gameMode\":\"SKYWARS\",\"coins\":100}}",
                value("SELECT content FROM games_queue WHERE deleted = 0 AND user_id = ?", "R1"));
    }

    @Test
    void aLootBoxAndABoosterAreClaimedOnceAndUnreachedLevelsNot() throws Exception {
        // With slot 10 on level 1, slot 14 is level 5, whose reward is the Rare Loot Box asserted
        // below.
        String out = lobby.run("join R2", "tick 5", "hold R2 1", "use R2", "click R2 11", "click R2 14", "tick 2");
        assertTrue(out.contains("[R2] ❖ You found a Rare Loot Box!"), out);
        assertTrue(out.contains("[R2] Success ▏ You claimed the Level 5 reward: 1x Rare Loot Box."), out);
        assertTrue(value("SELECT boxes FROM games_lobby WHERE user_id = ?", "R2").contains("\"rarity\":\"TIER_2\""));

        // Level 25's booster goes through the queue, handed over at once; level 26 is out of reach.
        out = lobby.run("click R2 40", "click R2 40", "click R2 14", "click R2 41", "tick 10", "look R2");
        assertEquals("1", value("SELECT deleted FROM games_queue WHERE user_id = ?", "R2"));
        assertTrue(out.contains("[R2] Success ▏ You claimed the Level 25 reward: 2.0x Personal Booster (60 minutes)."), out);
        // Slot 14 is clicked again, but only the level 25 claim may appear in this batch; level 5
        // was claimed in the earlier batch.
        assertEquals(1, out.split("You claimed").length - 1, out);
        assertTrue(out.contains("41: BARRIER \"Level 26\" (Reward: 100 Coins (bedwars, skywars) / Requires Level 26)"), out);
        // GROUP_CONCAT would join several rows with commas, so equality with one object shows the
        // booster is R2's only queue row; its 3600000 ms duration is the 60 minutes in the
        // message.
        assertEquals("{\"type\":\"booster\",\"content\":{\"booster\":{\"boosterType\":\"NORMAL\",\"multiplier\":2.0,\"duration\":3600000,"
                + "\"server\":\"Global\",\"personal\":true,\"currencyType\":\"COIN\"},\"amount\":1}}",
                value("SELECT GROUP_CONCAT(content) FROM games_queue WHERE user_id = ?", "R2"));

        // The ticks after quit give the lobby time to write R2's row, which then lists both
        // claimed levels, 5 and 25.
        lobby.run("quit R2", "tick 2");
        assertEquals("[5,25]", value("SELECT level_rewards FROM games_lobby WHERE user_id = ?", "R2"));
        // A non-empty boxes column shows the Rare Loot Box from level 5 was kept after the quit.
        assertFalse(value("SELECT boxes FROM games_lobby WHERE user_id = ?", "R2").equals("[]"));
    }
}
