/*
 * Queues nine rows for BQ1 before it joins: valid and invalid boxes, bundles and cosmetics, plus
 * the same BedWars win effect twice. The test checks the bundle message and the box count at join,
 * which rows were marked deleted, the Halloween box in the menu, and the stored boxes, cosmetics
 * and coins after the quit.
 */
package net.fenvolix.minigames.lobby;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Boxes, box bundles and cosmetics bought or won elsewhere arrive through the cross-server queue
 * (games_queue rows, given at join); rows this lobby cannot give stay queued.
 */
class LootBoxQueueTest {

    @TempDir
    File workingDirectory;

    @Test
    void boxesBundlesAndCosmeticsAreGivenAndADuplicateInGameCosmeticTurnsToCoins() throws Exception {
        try (LobbyConsole lobby = new LobbyConsole(workingDirectory, LootBoxOpenTest.CONFIG, null, "BQ1")) {
            // The same win effect is queued twice, so the second copy is a duplicate.
            String winEffect = "{\"type\":\"ingame_cosmetic\",\"content\":{\"gameMode\":\"BEDWARS\",\"cosmeticId\":18,\"timestamp\":1}}";
            LootBoxOpenTest.queue("BQ1", "{\"type\":\"lootbox\",\"content\":{\"amount\":2,\"rarity\":\"TIER_2\",\"lootboxType\":\"HALLOWEEN\"}}",
                    "{\"type\":\"lootbox\",\"content\":{\"amount\":1,\"rarity\":\"TIER_1\",\"lootboxType\":\"NOPE\"}}",
                    "{\"type\":\"lootbox_bundle\",\"content\":{\"bundleType\":\"LOOTBOX_RARE\"}}",
                    "{\"type\":\"lootbox_bundle\",\"content\":{\"bundleType\":\"NOPE\"}}",
                    "{\"type\":\"cosmetic\",\"content\":{\"cosmeticId\":1005}}",
                    "{\"type\":\"cosmetic\",\"content\":{\"cosmeticId\":99999}}",
                    winEffect, winEffect,
                    "{\"type\":\"ingame_cosmetic\",\"content\":{\"gameMode\":\"SKYWARS\",\"cosmeticId\":18,\"timestamp\":1}}");
            String out = lobby.run("join BQ1", "tick 30", "look BQ1");
            assertTrue(out.contains("[BQ1] Success ▏ You received the Rare Loot Box Bundle (10 Boxes). Thank you for your purchase!"), out);
            // 2 Halloween boxes plus the bundle's 10 make 12; the NOPE box type adds nothing.
            assertTrue(out.contains("ARMOR_STAND \"You have 12 Loot Boxes\""), out);
            // One flag per row in queue_id order: Halloween 1, NOPE box 0, bundle 1, NOPE bundle
            // 0, cosmetic 1005 1, cosmetic 99999 0, win effect 1, duplicate 1, SkyWars 0, giving
            // 101010110.
            assertEquals("101010110", LootBoxOpenTest.value("SELECT GROUP_CONCAT(deleted ORDER BY queue_id SEPARATOR '') FROM games_queue WHERE user_id = ?", "BQ1"));

            out = lobby.run("open BQ1 3 99 3", "look BQ1");
            // Slot 0 of the box menu shows the queued Rare Halloween box.
            assertTrue(out.contains("0: SKULL_ITEM \"Rare Halloween Loot Box\""), out);

            lobby.run("quit BQ1", "tick 2");
            String boxes = LootBoxOpenTest.value("SELECT boxes FROM games_lobby WHERE user_id = ?", "BQ1");
            // The bundle's boxes were bought: they need no rank.
            assertEquals(10, LootBoxOpenTest.count(boxes, "\"needsRank\":false"), boxes);
            assertTrue(LootBoxOpenTest.value("SELECT cosmetics FROM games_lobby WHERE user_id = ?", "BQ1").contains("\"1005\":"));
            assertTrue(LootBoxOpenTest.value("SELECT unlocked_cosmetics FROM bedwars_global WHERE user_id = ?", "BQ1").contains("\"18\":1"));
            // The Anvil Rain win effect is Rare: the duplicate gave 70 to 119 coins.
            int coins = Integer.parseInt(LootBoxOpenTest.value("SELECT coins FROM bedwars_global WHERE user_id = ?", "BQ1"));
            // The range 70 to 119 is checked as at least 70 and below 120.
            assertTrue(coins >= 70 && coins < 120, String.valueOf(coins));
        }
    }
}
