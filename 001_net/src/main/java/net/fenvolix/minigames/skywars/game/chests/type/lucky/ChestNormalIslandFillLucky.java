package net.fenvolix.minigames.skywars.game.chests.type.lucky;

import net.fenvolix.minigames.skywars.game.chests.ChestType;
import net.fenvolix.minigames.skywars.game.chests.GameChest;
import net.fenvolix.minigames.skywars.game.chests.items.GameChestItem;
import net.fenvolix.minigames.skywars.mode.lucky.LuckyBlockCommon;
import net.fenvolix.minigames.skywars.mode.lucky.loot.LuckyBlockType;
import net.fenvolix.minigames.util.ItemBuilder;

import org.bukkit.Material;

/**
 * Loot table for the Santa mode's fill-up, used both to top up armor and weapon chests (FILL_UP)
 * and for island refills (ISLAND_FILL): snow, Christmas food, snowballs and gifts.
 */
public class ChestNormalIslandFillLucky extends GameChest {

    /**
     * The type matters only in fillChest's ARMOR check, so this table draws the same for FILL_UP
     * and ISLAND_FILL.
     */
    public ChestNormalIslandFillLucky() {
        super(ChestType.FILL_UP);
    }

    @Override
    public int getItemAmount() {
        // Inferred: 3 to 5 entries.
        return random.nextInt(3) + 3;
    }

    /**
     * Weights sum to 210, and the two block entries hold 80 of that (about 38%). No entry is
     * armor, so none leaves the pool and any can come twice in a fill.
     */
    @Override
    public GameChestItem[] getPossibleItems() {
        // Inferred table: supplies plus the gifts that hold blocks, food and items.
        return new GameChestItem[]{
                new GameChestItem(GameChestItem.ItemType.BLOCKS, 40D, 16, 32, new ItemBuilder(Material.SNOW_BLOCK)),
                new GameChestItem(GameChestItem.ItemType.BLOCKS, 40D, 16, 32, new ItemBuilder(Material.WOOD)),
                new GameChestItem(GameChestItem.ItemType.FOOD, 25D, 4, 8, new ItemBuilder(Material.COOKIE)
                        .setName("&6Gingerbread Man")),
                new GameChestItem(GameChestItem.ItemType.FOOD, 20D, 2, 4, new ItemBuilder(Material.COOKED_CHICKEN)
                        .setName("&6Roast Turkey")),
                new GameChestItem(GameChestItem.ItemType.PROJECTILES, 25D, 8, 16, new ItemBuilder(Material.SNOW_BALL)),
                new GameChestItem(GameChestItem.ItemType.PICKAXE, 15D, new ItemBuilder(Material.IRON_PICKAXE)),
                new GameChestItem(GameChestItem.ItemType.MISC, 15D, 1, 2, LuckyBlockCommon.getGift(LuckyBlockType.BLOCKS)),
                new GameChestItem(GameChestItem.ItemType.MISC, 15D, 1, 2, LuckyBlockCommon.getGift(LuckyBlockType.FOOD)),
                new GameChestItem(GameChestItem.ItemType.MISC, 15D, 1, 2, LuckyBlockCommon.getGift(LuckyBlockType.ITEMS))
        };
    }
}
