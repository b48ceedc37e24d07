/*
 * Loot table for ordinary island chests, kept under ChestType.DEFAULT. It has no armor entries, so
 * fillChest never takes anything out of the pool, and an entry can be drawn more than once in a
 * fill, each time as fresh stacks.
 */
package net.fenvolix.minigames.skywars.game.chests.type.lucky;

import net.fenvolix.minigames.skywars.game.chests.ChestType;
import net.fenvolix.minigames.skywars.game.chests.GameChest;
import net.fenvolix.minigames.skywars.game.chests.items.GameChestItem;
import net.fenvolix.minigames.skywars.mode.lucky.LuckyBlockCommon;
import net.fenvolix.minigames.skywars.mode.lucky.loot.LuckyBlockType;
import net.fenvolix.minigames.util.ItemBuilder;

import org.bukkit.Material;

/**
 * Loot table for the Santa mode's DEFAULT island chests: island supplies under Christmas names and
 * a good share of gifts of every kind but mythical.
 */
public class ChestNormalIslandLucky extends GameChest {

    public ChestNormalIslandLucky() {
        // DEFAULT is neither ARMOR nor a type whose needsFillup() is true, so neither the spawn
        // armor setting nor the top-up applies to it.
        super(ChestType.DEFAULT);
    }

    @Override
    public int getItemAmount() {
        // Inferred: 4 to 6 entries, as in the spooky island chest.
        return random.nextInt(3) + 4;
    }

    /**
     * Weights total 275. The single ender pearl comes up 5 in 275, under 2% a draw. Entries
     * without an amount range, such as the pickaxe, water bucket, pearl and the armor and weapon
     * gifts, keep their builder's amount. Wood and snow blocks each come in 16 to 32, 16 +
     * nextInt(17).
     */
    @Override
    public GameChestItem[] getPossibleItems() {
        // Inferred table: gifts make up about a third of the weight.
        return new GameChestItem[]{
                new GameChestItem(GameChestItem.ItemType.BLOCKS, 40D, 16, 32, new ItemBuilder(Material.SNOW_BLOCK)),
                new GameChestItem(GameChestItem.ItemType.BLOCKS, 40D, 16, 32, new ItemBuilder(Material.WOOD)),
                new GameChestItem(GameChestItem.ItemType.FOOD, 25D, 4, 8, new ItemBuilder(Material.COOKIE)
                        .setName("&6Gingerbread Man")),
                new GameChestItem(GameChestItem.ItemType.FOOD, 20D, 2, 4, new ItemBuilder(Material.COOKED_CHICKEN)
                        .setName("&6Roast Turkey")),
                new GameChestItem(GameChestItem.ItemType.PICKAXE, 20D, new ItemBuilder(Material.STONE_PICKAXE)),
                new GameChestItem(GameChestItem.ItemType.MISC, 20D, new ItemBuilder(Material.WATER_BUCKET)),
                new GameChestItem(GameChestItem.ItemType.PROJECTILES, 25D, 8, 16, new ItemBuilder(Material.SNOW_BALL)),
                new GameChestItem(GameChestItem.ItemType.MISC, 10D, 4, 8, new ItemBuilder(Material.ARROW)),
                new GameChestItem(GameChestItem.ItemType.MISC, 5D, new ItemBuilder(Material.ENDER_PEARL)),
                new GameChestItem(GameChestItem.ItemType.MISC, 20D, 1, 2, LuckyBlockCommon.getGift(LuckyBlockType.ITEMS)),
                new GameChestItem(GameChestItem.ItemType.MISC, 15D, 1, 2, LuckyBlockCommon.getGift(LuckyBlockType.BLOCKS)),
                new GameChestItem(GameChestItem.ItemType.MISC, 15D, 1, 2, LuckyBlockCommon.getGift(LuckyBlockType.FOOD)),
                new GameChestItem(GameChestItem.ItemType.MISC, 10D, LuckyBlockCommon.getGift(LuckyBlockType.ARMOR)),
                new GameChestItem(GameChestItem.ItemType.MISC, 10D, LuckyBlockCommon.getGift(LuckyBlockType.WEAPON))
        };
    }
}
