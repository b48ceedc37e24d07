/*
 * Supplies the ISLAND_FILL loot table. The constructor binds the GameChest base to that type,
 * getItemAmount sets how many entries a refilled chest gets, and getPossibleItems lists thirteen
 * candidates, each with an item category, a number and one or more item builders.
 */
package net.fenvolix.minigames.skywars.game.chests.type.normal;

import java.util.Random;

import net.fenvolix.minigames.skywars.game.chests.ChestType;
import net.fenvolix.minigames.skywars.game.chests.GameChest;
import net.fenvolix.minigames.skywars.game.chests.items.GameChestItem;
import net.fenvolix.minigames.util.ItemBuilder;

import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;

/**
 * Refill loot table for island chests in the normal mode (ISLAND_FILL): fewer blocks than at the
 * start, more fighting supplies and the odd iron piece.
 */
public class ChestNormalIslandFilled extends GameChest {

    public ChestNormalIslandFilled() {
        super(ChestType.ISLAND_FILL);
    }

    /**
     * With the inherited random, nextInt(3) is 0, 1 or 2, and adding 3 maps these to 3, 4 or 5,
     * one fewer at each end than ChestNormalIsland's 4 to 6.
     */
    @Override
    public int getItemAmount() {
        // Inferred: 3 to 5 entries.
        return random.nextInt(3) + 3;
    }

    @Override
    public GameChestItem[] getPossibleItems() {
        // Inferred table: a step up from the start chests, still below the mid.
        return new GameChestItem[]{
                new GameChestItem(GameChestItem.ItemType.BLOCKS, 40D, 16, 24, new ItemBuilder(Material.STONE)),
                new GameChestItem(GameChestItem.ItemType.BLOCKS, 30D, 16, 24, new ItemBuilder(Material.WOOD)),
                new GameChestItem(GameChestItem.ItemType.FOOD, 30D, 4, 8, new ItemBuilder(Material.COOKED_BEEF)),
                new GameChestItem(GameChestItem.ItemType.FOOD, 15D, 1, 2, new ItemBuilder(Material.GOLDEN_APPLE)),
                new GameChestItem(GameChestItem.ItemType.MISC, 15D, 1, 2, new ItemBuilder(Material.ENDER_PEARL)),
                new GameChestItem(GameChestItem.ItemType.MISC, 25D, 8, 16, new ItemBuilder(Material.ARROW)),
                new GameChestItem(GameChestItem.ItemType.BOW, 10D, new ItemBuilder[]{
                        new ItemBuilder(Material.BOW).addEnchant(Enchantment.ARROW_DAMAGE, 1),
                        new ItemBuilder(Material.ARROW).setAmount(new Random().nextInt(8) + 8)
                }),
                new GameChestItem(GameChestItem.ItemType.SWORD, 10D, new ItemBuilder(Material.IRON_SWORD)),
                new GameChestItem(GameChestItem.ItemType.CHESTPLATE, 8D, new ItemBuilder(Material.IRON_CHESTPLATE)),
                new GameChestItem(GameChestItem.ItemType.LEGGINGS, 8D, new ItemBuilder(Material.IRON_LEGGINGS)),
                new GameChestItem(GameChestItem.ItemType.PROJECTILES, 20D, 8, 16, new ItemBuilder(Material.SNOW_BALL)),
                new GameChestItem(GameChestItem.ItemType.MISC, 10D, new ItemBuilder(Material.LAVA_BUCKET)),
                new GameChestItem(GameChestItem.ItemType.MISC, 15D, 16, 32, new ItemBuilder(Material.EXP_BOTTLE))
        };
    }
}
