/*
 * Supplies the armor loot table for normal-mode island chests of type ARMOR. The table holds
 * chainmail, gold, iron and diamond pieces weighted by slot. getItemAmount picks two or three
 * entries, and getPossibleItems returns a fresh candidate array each call.
 */
package net.fenvolix.minigames.skywars.game.chests.type.normal;

import net.fenvolix.minigames.skywars.game.chests.ChestType;
import net.fenvolix.minigames.skywars.game.chests.GameChest;
import net.fenvolix.minigames.skywars.game.chests.items.GameChestItem;
import net.fenvolix.minigames.util.ItemBuilder;

import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;

/**
 * Armor loot table for the normal mode's island armor chests: chainmail, gold and iron pieces, with
 * the odd diamond helmet or boots.
 */
public class ChestArmor extends GameChest {

    /**
     * Tags the table with ChestType.ARMOR, the only value this class passes to GameChest.
     */
    public ChestArmor() {
        super(ChestType.ARMOR);
    }

    /**
     * nextInt(2) yields 0 or 1 and is redrawn on every call, so a chest gets 2 or 3 entries.
     */
    @Override
    public int getItemAmount() {
        // Inferred: 2 or 3 pieces.
        return random.nextInt(2) + 2;
    }

    /**
     * Slots are not evenly covered. There are four HELMET entries (chainmail, gold, iron, diamond)
     * with weights summing to 59. There are three CHESTPLATE entries, three BOOTS entries and only
     * two LEGGINGS entries, and gold offers no leggings or boots. Only the two gold pieces carry
     * an enchantment, Protection I. Weights compare within this array, so at 4 each the diamond
     * helmet and boots have the lowest weight, well below the 25 of each chainmail piece.
     */
    @Override
    public GameChestItem[] getPossibleItems() {
        // Inferred table: chainmail is the most common set, iron next, diamond rare.
        return new GameChestItem[]{
                new GameChestItem(GameChestItem.ItemType.HELMET, 25D, new ItemBuilder(Material.CHAINMAIL_HELMET)),
                new GameChestItem(GameChestItem.ItemType.CHESTPLATE, 25D, new ItemBuilder(Material.CHAINMAIL_CHESTPLATE)),
                new GameChestItem(GameChestItem.ItemType.LEGGINGS, 25D, new ItemBuilder(Material.CHAINMAIL_LEGGINGS)),
                new GameChestItem(GameChestItem.ItemType.BOOTS, 25D, new ItemBuilder(Material.CHAINMAIL_BOOTS)),
                new GameChestItem(GameChestItem.ItemType.HELMET, 15D, new ItemBuilder(Material.GOLD_HELMET)
                        .addEnchant(Enchantment.PROTECTION_ENVIRONMENTAL, 1)),
                new GameChestItem(GameChestItem.ItemType.CHESTPLATE, 15D, new ItemBuilder(Material.GOLD_CHESTPLATE)
                        .addEnchant(Enchantment.PROTECTION_ENVIRONMENTAL, 1)),
                new GameChestItem(GameChestItem.ItemType.HELMET, 15D, new ItemBuilder(Material.IRON_HELMET)),
                new GameChestItem(GameChestItem.ItemType.CHESTPLATE, 10D, new ItemBuilder(Material.IRON_CHESTPLATE)),
                new GameChestItem(GameChestItem.ItemType.LEGGINGS, 10D, new ItemBuilder(Material.IRON_LEGGINGS)),
                new GameChestItem(GameChestItem.ItemType.BOOTS, 15D, new ItemBuilder(Material.IRON_BOOTS)),
                new GameChestItem(GameChestItem.ItemType.HELMET, 4D, new ItemBuilder(Material.DIAMOND_HELMET)),
                new GameChestItem(GameChestItem.ItemType.BOOTS, 4D, new ItemBuilder(Material.DIAMOND_BOOTS))
        };
    }
}
