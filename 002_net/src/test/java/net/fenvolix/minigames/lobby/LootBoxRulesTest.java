/*
 * Runs four rule checks on one server that starts once for six players, each test using players of
 * its own. Boxes and gems are given through LootBoxOpenTest.queue before a join, and ranks through
 * LuckPerms group commands. Results are read from the box menu's lore, the chat lines and the
 * games_lobby row written after a quit.
 */
package net.fenvolix.minigames.lobby;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The loot boxes' rules: what a box of each rarity holds, the rank gates on opening and crafting,
 * the boxes' expiry and the crafting prices.
 */
class LootBoxRulesTest {

    @TempDir
    static File workingDirectory;

    private static LobbyConsole lobby;

    /**
     * All six players are created here, because the constructor clears their rows only once,
     * before the server starts.
     */
    @BeforeAll
    static void start() throws Exception {
        lobby = new LobbyConsole(workingDirectory, LootBoxOpenTest.CONFIG, null, "BR1", "BR2", "BR3", "BR4", "BR5", "BR6");
    }

    @AfterAll
    static void stop() {
        lobby.close();
    }

    /**
     * Builds a lootbox queue payload with an amount and a rarity and no box type.
     */
    private static String boxes(int amount, String rarity) {
        return "{\"type\":\"lootbox\",\"content\":{\"amount\":" + amount + ",\"rarity\":\"" + rarity + "\"}}";
    }

    @Test
    void aBoxHoldsTheCosmeticsOfItsRarityTiersAndAnInGameCosmeticAtItsRaritysChance() throws Exception {
        // The Pokeball is the catalogue's only lobby cosmetic in boxes, an Epic one.
        LootBoxOpenTest.queue("BR1", boxes(1, "DEFAULT"), boxes(1, "TIER_1"), boxes(1, "TIER_2"), boxes(1, "TIER_3"),
                boxes(1, "TIER_4"), boxes(15, "TIER_5"));
        // The queued boxes fill slots 0 to 5 in the order DEFAULT, TIER_1 to TIER_4 and TIER_5,
        // and group.rank_4 lets BR1 open several at once.
        String out = lobby.run("lp user BR1 permission set group.rank_4", "join BR1", "tick 30", "open BR1 3 99 3", "look BR1");
        // DEFAULT lists no extra reward, and from TIER_1 to TIER_5 the in-game cosmetic chance
        // rises by 10 points per tier, from 10% to 50%.
        assertTrue(out.contains("0: SKULL_ITEM \"Loot Box\" (This lootbox might contain: / Nothing. / Expires in"), out);
        assertTrue(out.contains("1: SKULL_ITEM \"Common Loot Box\" (This lootbox might contain: / Nothing. / Extra rewards: / "
                + "▪ Random In-Game Cosmetic (10% chance) / Expires in"), out);
        assertTrue(out.contains("2: SKULL_ITEM \"Rare Loot Box\" (This lootbox might contain: / Nothing. / Extra rewards: / "
                + "▪ Random In-Game Cosmetic (20% chance) / Expires in"), out);
        assertTrue(out.contains("3: SKULL_ITEM \"Epic Loot Box\" (This lootbox might contain: / ▪ Pokeball / Extra rewards: / "
                + "▪ Random In-Game Cosmetic (30% chance) / Expires in"), out);
        // Legendary and Mythical show the Bronze requirement even to BR1, who holds rank_4.
        assertTrue(out.contains("4: SKULL_ITEM \"Legendary Loot Box\" (Requires Bronze rank to open / This lootbox might contain: / ▪ Pokeball / "
                + "Extra rewards: / ▪ Random In-Game Cosmetic (40% chance) / Expires in"), out);
        assertTrue(out.contains("5: SKULL_ITEM \"Mythical Loot Box\" (Requires Bronze rank to open / This lootbox might contain: / ▪ Pokeball / "
                + "Extra rewards: / ▪ Random In-Game Cosmetic (50% chance) / Expires in"), out);

        // Open 20: the Epic, the Legendary and 15 Mythical boxes give the Pokeball, then duplicates;
        // the 15 Mythical boxes all miss their in-game cosmetic once in 2^15.
        out = lobby.run("click BR1 50", "click BR1 15", "tick 45");
        assertEquals(1, LootBoxOpenTest.count(out, "[BR1] ❖ You found Pokeball!"), out);
        // 17 boxes can give the Pokeball: 1 Epic, 1 Legendary and 15 Mythical. The first gives it
        // and the other 16 become 200-gem duplicates.
        assertEquals(16, LootBoxOpenTest.count(out, "[BR1] ❖ You already own Pokeball, you received 200 Gems."), out);
        // Any one in-game cosmetic satisfies this check, so it fails only by the chance stated
        // above.
        assertTrue(out.contains("[BR1] ❖ You found the in-game cosmetic "), out);
        // All 20 boxes were opened, so the count is 0.
        assertTrue(lobby.run("look BR1").contains("ARMOR_STAND \"You have 0 Loot Boxes\""));
    }

    @Test
    void donatorsOpenEarnedLegendaryBoxesTheCrystalRankOpensSeveralAndCraftsMythicalOnes() throws Exception {
        // BR2 has no rank: an earned Legendary box stays shut, a bought one (the bundle's fifth
        // kind, after the earned box and 34 lesser bought ones) opens.
        LootBoxOpenTest.queue("BR2", boxes(1, "TIER_4"), "{\"type\":\"lootbox_bundle\",\"content\":{\"bundleType\":\"LOOTBOX_LEGENDARY\"}}");
        String out = lobby.run("join BR2", "tick 30", "open BR2 3 99 3", "look BR2");
        // The earned box at slot 0 shows the Bronze requirement; the bought one at slot 35 has no
        // such line.
        assertTrue(out.contains("0: SKULL_ITEM \"Legendary Loot Box\" (Requires Bronze rank to open / "), out);
        assertTrue(out.contains("35: SKULL_ITEM \"Legendary Loot Box\" (This lootbox might contain: "), out);
        // Clicking a box and then slot 11 opens it; for an earned Legendary box without a rank,
        // this gives the donator error.
        out = lobby.run("click BR2 0", "click BR2 11");
        assertTrue(out.contains("[BR2] Error ▏ You need a donator rank to open this Loot Box."), out);
        out = lobby.run("open BR2 3 99 3", "click BR2 35", "click BR2 11", "tick 45");
        assertTrue(out.contains("[BR2] ❖ You found Pokeball!"), out);

        // BR3, Gold, opens the earned box but may neither open several nor craft a Mythical box.
        LootBoxOpenTest.queue("BR3", boxes(2, "TIER_4"));
        // group.rank_3, Gold, is enough to open the earned Legendary box that BR2 could not open.
        out = lobby.run("lp user BR3 permission set group.rank_3", "join BR3", "tick 30", "open BR3 3 99 3", "click BR3 0", "click BR3 11", "tick 45");
        assertTrue(out.contains("[BR3] ❖ You found Pokeball!"), out);
        // Slot 50 is opening several, slot 48 the crafting menu and slot 16 its Mythical box; Gold
        // is refused by both features.
        out = lobby.run("open BR3 3 99 3", "click BR3 50", "click BR3 48", "click BR3 16", "look BR3");
        assertTrue(out.contains("[BR3] Error ▏ Only users with a Crystal can use this feature."), out);
        assertTrue(out.contains("16: SKULL_ITEM \"Mythical Loot Box\" (This Loot Box contains all kinds / of different items. / This Loot Box contains: / "
                + "▪ 1 Epic Item / ▪ 1 Legendary Item / ▪ 1 Mythical Item / This Loot Box costs 2500 Gems / Requires [CRYSTAL] Rank)"), out);
        assertTrue(out.contains("[BR3] Error ▏ You need a Crystal rank to craft this box!"), out);

        // BR4, Crystal, needs two boxes to open several: one earned, one crafted.
        LootBoxOpenTest.queue("BR4", boxes(1, "TIER_3"), "{\"type\":\"gems\",\"content\":{\"amount\":2500}}");
        // BR4 holds one box, so opening several is refused.
        out = lobby.run("lp user BR4 permission set group.rank_4", "join BR4", "tick 30", "open BR4 3 99 3", "click BR4 50");
        assertTrue(out.contains("[BR4] Error ▏ You need more than 1 loot box to use this."), out);
        // BR4 crafts a Mythical box for the 2500 gems and then holds 2 boxes, so choosing 5 at
        // slot 12 is refused.
        out = lobby.run("click BR4 48", "click BR4 16", "click BR4 31", "click BR4 50", "click BR4 12");
        assertTrue(out.contains("[BR4] Success ▏ You bought a Mythical Loot Box for 2500 Gems."), out);
        assertTrue(out.contains("[BR4] Error ▏ You do not own 5 Loot Boxes. Choose a different option."), out);
        out = lobby.run("click BR4 11", "tick 45");
        // Opening the two boxes gives the Epic box's Pokeball first and then a duplicate from the
        // Mythical box.
        assertTrue(out.contains("[BR4] ❖ You found Pokeball!") && out.contains("[BR4] ❖ You already own Pokeball, you received 200 Gems."), out);
    }

    @Test
    void boxesExpireSevenDaysAfterTheyAreGivenAndAreDroppedAtJoin() throws Exception {
        // now is taken before the insert, so each expiry below is set relative to it.
        long now = System.currentTimeMillis();
        // The direct insert works because the constructor deleted BR5's games_lobby row.
        LobbyConsole.update("INSERT INTO games_lobby (user_id, boxes) SELECT id, ? FROM users WHERE username = 'BR5'",
                "[{\"type\":\"LOBBY\",\"rarity\":\"TIER_1\",\"expire\":" + (now - 1) + ",\"needsRank\":true},"
                        + "{\"type\":\"LOBBY\",\"rarity\":\"TIER_2\",\"expire\":" + (now + TimeUnit.HOURS.toMillis(1)) + ",\"needsRank\":true},"
                        + "{\"type\":\"HALLOWEEN\",\"rarity\":\"TIER_3\",\"expire\":-1,\"needsRank\":true}]");
        LootBoxOpenTest.queue("BR5", boxes(1, "TIER_5"));
        String out = lobby.run("join BR5", "tick 30", "look BR5");
        // 3 boxes remain: the TIER_1 box expired a millisecond before now and is dropped, and the
        // TIER_2 box, the TIER_3 box with expiry -1 and the queued TIER_5 box are counted.
        assertTrue(out.contains("ARMOR_STAND \"You have 3 Loot Boxes\""), out);

        lobby.run("quit BR5", "tick 2");
        String boxes = LootBoxOpenTest.value("SELECT boxes FROM games_lobby WHERE user_id = ?", "BR5");
        assertFalse(boxes.contains("TIER_1"), boxes);
        assertTrue(boxes.contains("{\"type\":\"LOBBY\",\"rarity\":\"TIER_2\",\"expire\":" + (now + TimeUnit.HOURS.toMillis(1)) + ",")
                && boxes.contains("{\"type\":\"HALLOWEEN\",\"rarity\":\"TIER_3\",\"expire\":-1,"), boxes);
        Matcher given = Pattern.compile("\"rarity\":\"TIER_5\",\"expire\":(\\d+)").matcher(boxes);
        assertTrue(given.find(), boxes);
        // The queued box's expiry must fall within one minute of now plus seven days.
        assertTrue(Math.abs(Long.parseLong(given.group(1)) - now - TimeUnit.DAYS.toMillis(7)) < TimeUnit.MINUTES.toMillis(1), boxes);
    }

    @Test
    void eachCraftedBoxCostsItsPriceWhileTheGemsLast() throws Exception {
        // 600 gems pay for one Rare box, then another, then a Common box, ending at exactly 0.
        LootBoxOpenTest.queue("BR6", "{\"type\":\"gems\",\"content\":{\"amount\":600}}");
        String out = lobby.run("join BR6", "tick 30", "open BR6 3 99 3", "click BR6 48", "look BR6");
        // Slots 12 to 16 hold Common to Mythical; the (?s) regex with a newline and two spaces
        // pins each item to its own line.
        int slot = 12;
        for (String price : new String[]{"Common Loot Box\" [^\n]*costs 100", "Rare Loot Box\" [^\n]*costs 250", "Epic Loot Box\" [^\n]*costs 500",
                "Legendary Loot Box\" [^\n]*costs 1000", "Mythical Loot Box\" [^\n]*costs 2500"}) {
            assertTrue(out.matches("(?s).*\n  " + slot++ + ": SKULL_ITEM \"" + price + " Gems[^\n]*\n.*"), price + "\n" + out);
        }
        // Legendary costs 1000 and fails at 600. Two Rare boxes take it to 350 and then 100, the
        // third Rare fails, and the Common box takes it to 0.
        out = lobby.run("click BR6 15", "click BR6 13", "click BR6 13", "click BR6 13", "click BR6 12");
        assertEquals(2, LootBoxOpenTest.count(out, "[BR6] Error ▏ You don't have enough Gems to buy this."), out);
        assertEquals(2, LootBoxOpenTest.count(out, "[BR6] Success ▏ You bought a Rare Loot Box for 250 Gems."), out);
        assertTrue(out.contains("[BR6] Success ▏ You bought a Common Loot Box for 100 Gems."), out);

        lobby.run("quit BR6", "tick 2");
        assertEquals("0", LootBoxOpenTest.value("SELECT gems FROM games_lobby WHERE user_id = ?", "BR6"));
        // Each stored box holds one "type" key, so 3 means the three bought boxes.
        assertEquals(3, LootBoxOpenTest.count(LootBoxOpenTest.value("SELECT boxes FROM games_lobby WHERE user_id = ?", "BR6"), "\"type\""));
    }
}
