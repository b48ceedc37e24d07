/*
 * Supplies the start-of-game loot table for normal-mode middle chests of type MID. It offers plain
 * diamond armor, a Protection II iron chestplate, swords, a Power II bow with arrows, an
 * Efficiency II diamond pickaxe, pearls, golden apples, TNT, experience bottles, stone and both
 * buckets. getItemAmount draws four to six entries, and getPossibleItems returns a freshly built
 * weighted array on every call.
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
 * Loot table for the normal mode's middle chests at the start: diamond gear, enchanted weapons,
 * pearls, golden apples and TNT.
 */
public class ChestMidlIsland extends GameChest {

    /**
     * Registers the table under ChestType.MID; the refill table for the same chests uses MID_FILL.
     */
    public ChestMidlIsland() {
        super(ChestType.MID);
    }

    /**
     * nextInt(3) gives 0, 1 or 2 per call, so a roll of 1 yields 5 entries; the count is not
     * stored.
     */
    @Override
    public int getItemAmount() {
        // Inferred: 4 to 6 entries.
        return random.nextInt(3) + 4;
    }

    /**
     * Only the iron chestplate, iron sword, bow and pickaxe carry enchantments, and the diamond
     * armor and diamond sword are plain. The diamond chestplate and leggings, at weight 5, are the
     * lowest in the table. The bow's arrows use new Random().nextInt(16) + 8, giving 8 to 23. The
     * TNT uses the inherited random's nextInt(3) + 2, giving 2 to 4, fewer than the refill table's
     * 3 to 6. Both are rolled when the array is built, not when an entry is picked.
     */
    @Override
    public GameChestItem[] getPossibleItems() {
        // Inferred table: the mid is worth the trip; diamond chestplates and leggings stay rare.
        return new GameChestItem[]{
                new GameChestItem(GameChestItem.ItemType.HELMET, 8D, new ItemBuilder(Material.DIAMOND_HELMET)),
                new GameChestItem(GameChestItem.ItemType.CHESTPLATE, 5D, new ItemBuilder(Material.DIAMOND_CHESTPLATE)),
                new GameChestItem(GameChestItem.ItemType.LEGGINGS, 5D, new ItemBuilder(Material.DIAMOND_LEGGINGS)),
                new GameChestItem(GameChestItem.ItemType.BOOTS, 8D, new ItemBuilder(Material.DIAMOND_BOOTS)),
                new GameChestItem(GameChestItem.ItemType.CHESTPLATE, 10D, new ItemBuilder(Material.IRON_CHESTPLATE)
                        .addEnchant(Enchantment.PROTECTION_ENVIRONMENTAL, 2)),
                new GameChestItem(GameChestItem.ItemType.SWORD, 8D, new ItemBuilder(Material.DIAMOND_SWORD)),
                new GameChestItem(GameChestItem.ItemType.SWORD, 10D, new ItemBuilder(Material.IRON_SWORD)
                        .addEnchant(Enchantment.DAMAGE_ALL, 2)),
                new GameChestItem(GameChestItem.ItemType.BOW, 10D, new ItemBuilder[]{
                        new ItemBuilder(Material.BOW).addEnchant(Enchantment.ARROW_DAMAGE, 2),
                        new ItemBuilder(Material.ARROW).setAmount(new Random().nextInt(16) + 8)
                }),
                new GameChestItem(GameChestItem.ItemType.PICKAXE, 8D, new ItemBuilder(Material.DIAMOND_PICKAXE)
                        .addEnchant(Enchantment.DIG_SPEED, 2)),
                new GameChestItem(GameChestItem.ItemType.MISC, 20D, 1, 3, new ItemBuilder(Material.ENDER_PEARL)),
                new GameChestItem(GameChestItem.ItemType.FOOD, 20D, 1, 3, new ItemBuilder(Material.GOLDEN_APPLE)),
                new GameChestItem(GameChestItem.ItemType.MISC, 10D, new ItemBuilder[]{
                        new ItemBuilder(Material.FLINT_AND_STEEL),
                        new ItemBuilder(Material.TNT).setAmount(random.nextInt(3) + 2)
                }),
                new GameChestItem(GameChestItem.ItemType.MISC, 20D, 8, 16, new ItemBuilder(Material.ARROW)),
                new GameChestItem(GameChestItem.ItemType.MISC, 15D, 16, 32, new ItemBuilder(Material.EXP_BOTTLE)),
                new GameChestItem(GameChestItem.ItemType.BLOCKS, 20D, 24, 32, new ItemBuilder(Material.STONE)),
                new GameChestItem(GameChestItem.ItemType.MISC, 10D, new ItemBuilder(Material.LAVA_BUCKET)),
                new GameChestItem(GameChestItem.ItemType.MISC, 10D, new ItemBuilder(Material.WATER_BUCKET))
        };
    }
}
