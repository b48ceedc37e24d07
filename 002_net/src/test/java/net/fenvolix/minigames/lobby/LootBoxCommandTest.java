/*
 * Gives BK2 boxes by /lootbox from the console and from the operator BK1, then checks each
 * refusal: a player without permission, an offline target, a bad amount or rarity, an unknown
 * bundle and missing arguments. The hologram count in BK2's look output must be 14 after the gifts
 * and again after the refusals.
 */
package net.fenvolix.minigames.lobby;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * /lootbox: staff and the console give a player on this lobby boxes or a store bundle.
 */
class LootBoxCommandTest {

    @TempDir
    File workingDirectory;

    @Test
    void theConsoleAndStaffGiveBoxesOthersMayNot() throws Exception {
        try (LobbyConsole lobby = new LobbyConsole(workingDirectory, LootBoxOpenTest.CONFIG, null, "BK1", "BK2")) {
            // The gifts add up as 2 Common, 1 Rare Halloween, a 10-box bundle and 1 Mythical, 14
            // in all.
            String out = lobby.run("join BK1 op", "join BK2", "tick 30", "lootbox BK2 2 TIER_1", "lootbox BK2 1 TIER_2 halloween",
                    "lootbox BK2 bundle LOOTBOX_RARE", "as BK1 lootbox BK2 1 TIER_5", "look BK2");
            // Lines from the console carry no player prefix, while BK1's confirmation at the next
            // step is prefixed [BK1].
            assertTrue(out.contains("[BK2] ❖ You found 2 Common Loot Box!\nSuccess ▏ Gave BK2 the loot boxes."), out);
            assertTrue(out.contains("[BK2] ❖ You found a Rare Halloween Loot Box!"), out);
            assertTrue(out.contains("[BK2] Success ▏ You received the Rare Loot Box Bundle (10 Boxes). Thank you for your purchase!"), out);
            assertTrue(out.contains("[BK2] ❖ You found a Mythical Loot Box!\n[BK1] Success ▏ Gave BK2 the loot boxes."), out);
            assertTrue(out.contains("ARMOR_STAND \"You have 14 Loot Boxes\""), out);

            // The six commands are BK2 without permission, the offline BK9, a zero amount, the
            // unknown TIER_9, the unknown bundle NOPE and the bare command.
            out = lobby.run("as BK2 lootbox BK2 5", "lootbox BK9 1", "lootbox BK2 0", "lootbox BK2 1 TIER_9", "lootbox BK2 bundle NOPE", "lootbox BK2");
            assertTrue(out.contains("[BK2] I'm sorry, but you do not have permission to perform this command."), out);
            assertTrue(out.contains("Error ▏ BK9 is not online on this lobby."), out);
            // Both the zero amount and TIER_9 produce this line, which gives the count of 2.
            assertTrue(LootBoxOpenTest.count(out, "Error ▏ Give a positive amount, a rarity of [DEFAULT, TIER_1, TIER_2, TIER_3, TIER_4, TIER_5, RANKED, "
                    + "EVENT, NOT_AVAILABLE] and a box type of [LOBBY, HALLOWEEN, CHRISTMAS, EASTER, SUMMER, CLAN].") == 2, out);
            assertTrue(out.contains("Error ▏ Unknown bundle, use one of [LOOTBOX_RARE, LOOTBOX_EPIC, LOOTBOX_LEGENDARY]."), out);
            assertTrue(out.contains("Error ▏ Usage: /lootbox <player> <amount> [rarity] [box type], /lootbox <player> bundle <bundle>"), out);
            // The count stays at 14, so none of the refused commands gave a box.
            assertTrue(lobby.run("look BK2").contains("ARMOR_STAND \"You have 14 Loot Boxes\""));
        }
    }
}
