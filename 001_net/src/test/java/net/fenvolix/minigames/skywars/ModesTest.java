package net.fenvolix.minigames.skywars;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ModesTest {

    private static final Pattern GIFT = Pattern.compile("\\n  (\\d+): SKULL_ITEM[^\\n]* \"(\\w+) Gift\"");

    @TempDir
    File workingDirectory;

    /**
     * The lucky-block (Santa) mode from the config: its chests hold gifts; a placed gift broken
     * opens it and gives a drop.
     */
    @Test
    void theSantaModeFillsChestsWithGiftsThatGiveADropWhenBroken() throws Exception {
        try (SkyWarsConsole game = new SkyWarsConsole(workingDirectory, "LUCKYBLOCK", "P1", "P2")) {
            String out = game.run("join P1 op", "join P2", "tick 1300", "look P1");
            assertTrue(out.contains("The game will be played in Santa mode."), out);
            // No kit selector in Santa mode: everybody starts with a wooden sword and pickaxe.
            assertTrue(out.contains("inventory:\n  0: WOOD_SWORD\n  1: WOOD_PICKAXE"), out);

            StringBuilder loot = new StringBuilder();
            for (String chest : new String[]{"0 99 2", "-32 99 3", "33 99 3"}) {
                loot.append("open P1 ").append(chest).append('\n');
                for (int slot = 0; slot < 27; slot++) loot.append("click P1 ").append(slot).append(" shift\n");
            }
            // Gifts are drawn with the rest of the loot, so a round of chests may hold none: the
            // next refill fills them again, looted into an emptied inventory.
            PlayerInventory inventoryOfP1 = game.server.getPlayerExact("P1").getInventory();
            Matcher gift = GIFT.matcher("");
            for (int round = 0; round < 4 && !gift.find(); round++) {
                if (round > 0) {
                    inventoryOfP1.clear();
                    game.run("tick 3700");
                }
                out = game.run((loot + "look P1").split("\n"));
                gift = GIFT.matcher(out.substring(out.lastIndexOf("inventory:"), out.lastIndexOf("open:")));
            }
            assertTrue(gift.find(0), out);

            // Into the hotbar, where the chests' shift clicks may not have put it
            ItemStack held = inventoryOfP1.getItem(0);
            inventoryOfP1.setItem(0, inventoryOfP1.getItem(Integer.parseInt(gift.group(1))));
            inventoryOfP1.setItem(Integer.parseInt(gift.group(1)), held);
            out = game.run("hold P1 0", "place P1 -28 100 2 SKULL", "break P1 -28 100 2", "tick 20");
            assertTrue(out.contains("[P1] " + gift.group(2) + " Gift » "), out);
        }
    }
}
