/*
 * End-to-end test of the maxed-kits private-game setting. It registers a two-level test kit whose
 * level 2 holds an iron sword and turns the setting on. It then checks that the other player sees
 * the kit at level 2 in the kit menu and starts the game holding the iron sword.
 */
package net.fenvolix.minigames.skywars;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;

import net.fenvolix.minigames.api.API;
import net.fenvolix.minigames.api.game.RewardTier;
import net.fenvolix.minigames.core.items.kit.KitItem;
import net.fenvolix.minigames.core.items.kit.KitItemsData;
import net.fenvolix.minigames.core.items.kit.skywars.SkyWarsKitReward;
import net.fenvolix.minigames.util.ItemBuilder;

import org.bukkit.Material;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class MaxedKitsTest {

    @TempDir
    File workingDirectory;

    /**
     * With maxed kits on, a kit nobody owns is in the kit menu at its top level and is handed out
     * at that level.
     */
    @Test
    void maxedKitsGiveEveryKitAtItsTopLevel() throws Exception {
        try (SkyWarsConsole game = new SkyWarsConsole(workingDirectory, "NORMAL", "Pgs1", "Pgs2")) {
            // Kit id 91, tier NONE; level 1 gives a stone sword and level 2 an iron one, so the
            // item handed out shows which level was used.
            API.getKitAPI().addKit(new SkyWarsKitReward(91, "Tester Kit", Material.STONE_SWORD, new KitItemsData() {
                public KitItem[] getItems(int kitLevel) { return new KitItem[]{new KitItem(new ItemBuilder(kitLevel == 2 ? Material.IRON_SWORD : Material.STONE_SWORD))}; }
                public int getMaxLevel() { return 2; }
            }, RewardTier.NONE, null));
            // Settings slot 15 is the maxed-kits toggle in this test.
            game.run("privategame Pgs1", "join Pgs1 op", "join Pgs2", "tick 5", "privategame settings Pgs1", "click Pgs1 15");
            // Pgs2 opens the kit menu from hotbar slot 0 and picks menu slot 1; the owner then
            // skips the timer and 220 ticks start the game.
            String out = game.run("hold Pgs2 0", "use Pgs2", "look Pgs2", "click Pgs2 1", "hold Pgs1 5", "use Pgs1", "tick 220", "look Pgs2");
            assertTrue(out.contains("1: STONE_SWORD \"Tester Kit\" (▪ Level: 2 / Click to select)"), out);
            assertTrue(out.contains("inventory:\n  0: IRON_SWORD"), out);
        }
    }
}
