package net.fenvolix.minigames.skywars.game.chests.type.normal;

import net.fenvolix.minigames.skywars.game.chests.ChestType;
import net.fenvolix.minigames.skywars.game.chests.GameChest;
import net.fenvolix.minigames.skywars.game.chests.items.GameChestItem;
import net.fenvolix.minigames.util.ItemBuilder;

import org.bukkit.Material;

/**
 * Fill-up loot table for the normal mode: tops up armor and weapon chests with blocks, food, a
 * pickaxe and throwables.
 */
public class ChestFillIsland extends GameChest {

    /**
     * FILL_UP is shared with LunaticFillIsland, so the type does not mark which mode this table
     * belongs to.
     */
    public ChestFillIsland() {
        super(ChestType.FILL_UP);
    }

    /**
     * nextInt's bound is exclusive, so nextInt(3) is 0 to 2. Changing the offset shifts both ends
     * of the range.
     */
    @Override
    public int getItemAmount() {
        // Inferred: 2 to 4 entries on top of the gear.
        return random.nextInt(3) + 2;
    }

    /**
     * The doubles sum to 210, and the two block entries take 100 of it. No entry here is enchanted
     * or built from a special item; every stack is plain material.
     */
    @Override
    public GameChestItem[] getPossibleItems() {
        // Inferred table: building blocks first, then food and basic tools.
        return new GameChestItem[]{
                new GameChestItem(GameChestItem.ItemType.BLOCKS, 50D, 16, 32, new ItemBuilder(Material.STONE)),
                new GameChestItem(GameChestItem.ItemType.BLOCKS, 50D, 16, 32, new ItemBuilder(Material.WOOD)),
                new GameChestItem(GameChestItem.ItemType.FOOD, 30D, 3, 6, new ItemBuilder(Material.COOKED_BEEF)),
                new GameChestItem(GameChestItem.ItemType.FOOD, 20D, 3, 5, new ItemBuilder(Material.BREAD)),
                new GameChestItem(GameChestItem.ItemType.PICKAXE, 20D, new ItemBuilder(Material.STONE_PICKAXE)),
                new GameChestItem(GameChestItem.ItemType.PICKAXE, 10D, new ItemBuilder(Material.IRON_PICKAXE)),
                new GameChestItem(GameChestItem.ItemType.PROJECTILES, 15D, 4, 8, new ItemBuilder(Material.EGG)),
                new GameChestItem(GameChestItem.ItemType.PROJECTILES, 15D, 4, 8, new ItemBuilder(Material.SNOW_BALL))
        };
    }
}
