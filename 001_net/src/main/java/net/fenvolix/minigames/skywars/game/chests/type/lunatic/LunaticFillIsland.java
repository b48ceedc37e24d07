package net.fenvolix.minigames.skywars.game.chests.type.lunatic;

import net.fenvolix.minigames.skywars.game.chests.ChestType;
import net.fenvolix.minigames.skywars.game.chests.GameChest;
import net.fenvolix.minigames.skywars.game.chests.items.GameChestItem;
import net.fenvolix.minigames.skywars.mode.lunatic.item.usable.LunaticStinkyBombItem;
import net.fenvolix.minigames.util.ItemBuilder;

import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;

/**
 * Fill-up loot table for the lunatic mode: tops up armor and weapon chests with blocks, food, a
 * fast pickaxe, pearls and Stinky Bombs.
 */
public class LunaticFillIsland extends GameChest {

    /**
     * FILL_UP is shared with ChestFillIsland, so the type does not mark which mode this table
     * belongs to.
     */
    public LunaticFillIsland() {
        super(ChestType.FILL_UP);
    }

    /**
     * One more entry at each end than ChestFillIsland's 2 to 4.
     */
    @Override
    public int getItemAmount() {
        // Inferred: 3 to 5 entries on top of the gear.
        return random.nextInt(3) + 3;
    }

    /**
     * The doubles sum to 225, and the two block entries take 100 of it. The Stinky Bomb stack is
     * built from a new LunaticStinkyBombItem on every call.
     */
    @Override
    public GameChestItem[] getPossibleItems() {
        // Inferred table: bigger stacks than the normal fill-up.
        return new GameChestItem[]{
                new GameChestItem(GameChestItem.ItemType.BLOCKS, 50D, 24, 48, new ItemBuilder(Material.STONE)),
                new GameChestItem(GameChestItem.ItemType.BLOCKS, 50D, 24, 48, new ItemBuilder(Material.WOOD)),
                new GameChestItem(GameChestItem.ItemType.FOOD, 30D, 4, 8, new ItemBuilder(Material.COOKED_BEEF)),
                new GameChestItem(GameChestItem.ItemType.FOOD, 20D, 1, 2, new ItemBuilder(Material.GOLDEN_APPLE)),
                new GameChestItem(GameChestItem.ItemType.PICKAXE, 25D, new ItemBuilder(Material.IRON_PICKAXE)
                        .addEnchant(Enchantment.DIG_SPEED, 2)),
                new GameChestItem(GameChestItem.ItemType.MISC, 15D, 1, 2, new ItemBuilder(Material.ENDER_PEARL)),
                new GameChestItem(GameChestItem.ItemType.MISC, 15D, 1, 2,
                        new ItemBuilder(new LunaticStinkyBombItem().getItemStack())),
                new GameChestItem(GameChestItem.ItemType.PROJECTILES, 20D, 8, 16, new ItemBuilder(Material.SNOW_BALL))
        };
    }
}
