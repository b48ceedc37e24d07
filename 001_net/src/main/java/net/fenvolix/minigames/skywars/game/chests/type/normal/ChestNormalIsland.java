/*
 * Supplies one loot table for DEFAULT chests. The constructor binds the GameChest base to that
 * type, getItemAmount sets how many entries a chest gets, and getPossibleItems lists fifteen
 * candidates, each with an item category, a number and one or more item builders.
 */
package net.fenvolix.minigames.skywars.game.chests.type.normal;

import java.util.Random;

import net.fenvolix.minigames.skywars.game.chests.ChestType;
import net.fenvolix.minigames.skywars.game.chests.GameChest;
import net.fenvolix.minigames.skywars.game.chests.items.GameChestItem;
import net.fenvolix.minigames.util.ItemBuilder;

import org.bukkit.Material;

/**
 * Loot table for the normal mode's DEFAULT island chests, the ones a team opens after its armor
 * and weapon chests: blocks, food, tools, buckets and throwables.
 */
public class ChestNormalIsland extends GameChest {

    public ChestNormalIsland() {
        super(ChestType.DEFAULT);
    }

    /**
     * random is the generator inherited from GameChest; nextInt(3) yields 0, 1 or 2, so a roll of
     * 0 gives 4 and a roll of 2 gives 6.
     */
    @Override
    public int getItemAmount() {
        // Inferred: 4 to 6 entries, as in the spooky island chest.
        return random.nextInt(3) + 4;
    }

    /**
     * A fresh array is built on every call, so the arrow stack in the bow entry is rolled again
     * each time: nextInt(8) gives 0 to 7, and adding 4 makes 4 to 11 arrows. That entry hands out
     * the bow and its arrows together, as one entry of two builders. The numbers after the
     * categories are not normalised; they add up to 293 across the fifteen entries.
     */
    @Override
    public GameChestItem[] getPossibleItems() {
        // Inferred table: plain island supplies; pearls and golden apples stay rare.
        return new GameChestItem[]{
                new GameChestItem(GameChestItem.ItemType.BLOCKS, 50D, 16, 32, new ItemBuilder(Material.STONE)),
                new GameChestItem(GameChestItem.ItemType.BLOCKS, 50D, 16, 32, new ItemBuilder(Material.WOOD)),
                new GameChestItem(GameChestItem.ItemType.FOOD, 30D, 3, 6, new ItemBuilder(Material.COOKED_BEEF)),
                new GameChestItem(GameChestItem.ItemType.FOOD, 10D, new ItemBuilder(Material.GOLDEN_APPLE)),
                new GameChestItem(GameChestItem.ItemType.PICKAXE, 20D, new ItemBuilder(Material.STONE_PICKAXE)),
                new GameChestItem(GameChestItem.ItemType.PICKAXE, 10D, new ItemBuilder(Material.IRON_PICKAXE)),
                new GameChestItem(GameChestItem.ItemType.MISC, 20D, new ItemBuilder(Material.WATER_BUCKET)),
                new GameChestItem(GameChestItem.ItemType.MISC, 15D, new ItemBuilder(Material.LAVA_BUCKET)),
                new GameChestItem(GameChestItem.ItemType.PROJECTILES, 20D, 4, 8, new ItemBuilder(Material.EGG)),
                new GameChestItem(GameChestItem.ItemType.PROJECTILES, 20D, 4, 8, new ItemBuilder(Material.SNOW_BALL)),
                new GameChestItem(GameChestItem.ItemType.MISC, 15D, 5, 10, new ItemBuilder(Material.ARROW)),
                new GameChestItem(GameChestItem.ItemType.BOW, 8D, new ItemBuilder[]{
                        new ItemBuilder(Material.BOW),
                        new ItemBuilder(Material.ARROW).setAmount(new Random().nextInt(8) + 4)
                }),
                new GameChestItem(GameChestItem.ItemType.MISC, 10D, new ItemBuilder(Material.FISHING_ROD)),
                new GameChestItem(GameChestItem.ItemType.MISC, 10D, 8, 16, new ItemBuilder(Material.EXP_BOTTLE)),
                new GameChestItem(GameChestItem.ItemType.MISC, 5D, new ItemBuilder(Material.ENDER_PEARL))
        };
    }
}
