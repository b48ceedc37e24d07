/*
 * Gives BC1 600 gems, opens the box block's crafting menu and buys an Epic box. The test then
 * checks the lore and price, the success message, the hologram count, and after the quit the
 * stored gems and the single stored box.
 */
package net.fenvolix.minigames.lobby;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Crafting a loot box with gems from the box block's menu.
 */
class LootBoxCraftTest {

    @TempDir
    File workingDirectory;

    @Test
    void anEpicBoxCostsItsGems() throws Exception {
        try (LobbyConsole lobby = new LobbyConsole(workingDirectory, LootBoxOpenTest.CONFIG, null, "BC1")) {
            // 600 gems cover the 500-gem Epic box and leave 100.
            LootBoxOpenTest.queue("BC1", "{\"type\":\"gems\",\"content\":{\"amount\":600}}");
            // Slot 48 of the box menu leads to the 36-slot Box Crafting menu asserted below.
            String out = lobby.run("join BC1", "tick 30", "open BC1 3 99 3", "click BC1 48", "look BC1");
            assertTrue(out.contains("open: \"Box Crafting\" (36 slots)"), out);
            assertTrue(out.contains("14: SKULL_ITEM \"Epic Loot Box\" (This Loot Box contains all kinds / of different items. / This Loot Box contains: / "
                    + "▪ 1 Common Item / ▪ 1 Rare Item / ▪ 1 Epic Item / This Loot Box costs 500 Gems / Click to craft this Epic Loot Box)"), out);

            out = lobby.run("click BC1 14", "look BC1");
            assertTrue(out.contains("[BC1] Success ▏ You bought an Epic Loot Box for 500 Gems."), out);
            assertTrue(out.contains("ARMOR_STAND \"You have 1 Loot Boxes\""), out);

            lobby.run("quit BC1", "tick 2");
            // After the quit the row holds 600 - 500 = 100 gems.
            assertEquals("100", LootBoxOpenTest.value("SELECT gems FROM games_lobby WHERE user_id = ?", "BC1"));
            // The regex allows exactly one LOBBY box of rarity TIER_3, the Epic box, with any
            // numeric expiry; a crafted box is stored with needsRank true.
            assertTrue(LootBoxOpenTest.value("SELECT boxes FROM games_lobby WHERE user_id = ?", "BC1")
                    .matches("\\[\\{\"type\":\"LOBBY\",\"rarity\":\"TIER_3\",\"expire\":\\d+,\"needsRank\":true}]"));
        }
    }
}
