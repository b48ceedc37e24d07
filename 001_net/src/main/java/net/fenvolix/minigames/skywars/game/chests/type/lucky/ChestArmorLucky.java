/*
 * Armor loot table for the lucky chests, registered under ChestType.ARMOR. GameChest.fillChest
 * draws from getPossibleItems by weight. After an armor piece is drawn, every entry for that slot
 * leaves the pool, so one fill holds at most one helmet, one chestplate, one pair of leggings and
 * one pair of boots. The gift entry can still come up more than once.
 */
package net.fenvolix.minigames.skywars.game.chests.type.lucky;

import net.fenvolix.minigames.skywars.game.chests.ChestType;
import net.fenvolix.minigames.skywars.game.chests.GameChest;
import net.fenvolix.minigames.skywars.game.chests.items.GameChestItem;
import net.fenvolix.minigames.skywars.mode.lucky.LuckyBlockCommon;
import net.fenvolix.minigames.skywars.mode.lucky.loot.LuckyBlockType;
import net.fenvolix.minigames.util.ItemBuilder;

import org.bukkit.Color;
import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;

/**
 * Armor loot table for the Santa mode's island armor chests: the red Santa suit, iron pieces, a
 * rare frost helmet and Armor Gifts to place and break.
 */
public class ChestArmorLucky extends GameChest {

    public ChestArmorLucky() {
        // ARMOR is the only type for which fillChest honours the spawn armor setting: the pool is
        // cut down to the nine armor entries and one piece per slot is drawn, leaving out the
        // gift.
        super(ChestType.ARMOR);
    }

    /**
     * Gives 2, 3 or 4 draws (nextInt(3) is 0 to 2, plus 2), chosen anew each time fillChest starts
     * its loop.
     */
    @Override
    public int getItemAmount() {
        // Inferred: 2 to 4 entries, as in the spooky armor chest.
        return random.nextInt(3) + 2;
    }

    /**
     * The weights add up to 150: the Santa pieces 80, iron 54, the frost helmet 4 and gifts 12. On
     * a first draw the frost helmet comes up 4 in 150, about 2.7%, and once any helmet is drawn
     * all three helmet entries are gone. The gift entry gives 1 or 2 gifts, min 1 plus nextInt(2).
     */
    @Override
    public GameChestItem[] getPossibleItems() {
        // Inferred table: the Santa suit is red leather with Protection 2, about iron's worth.
        return new GameChestItem[]{
                new GameChestItem(GameChestItem.ItemType.HELMET, 20D, new ItemBuilder(Material.LEATHER_HELMET)
                        .setLeatherArmorColor(Color.RED)
                        .setName("&c&lSanta Hat")
                        .addEnchant(Enchantment.PROTECTION_ENVIRONMENTAL, 2)),
                new GameChestItem(GameChestItem.ItemType.CHESTPLATE, 20D, new ItemBuilder(Material.LEATHER_CHESTPLATE)
                        .setLeatherArmorColor(Color.RED)
                        .setName("&c&lSanta Coat")
                        .addEnchant(Enchantment.PROTECTION_ENVIRONMENTAL, 2)),
                new GameChestItem(GameChestItem.ItemType.LEGGINGS, 20D, new ItemBuilder(Material.LEATHER_LEGGINGS)
                        .setLeatherArmorColor(Color.RED)
                        .setName("&c&lSanta Trousers")
                        .addEnchant(Enchantment.PROTECTION_ENVIRONMENTAL, 2)),
                new GameChestItem(GameChestItem.ItemType.BOOTS, 20D, new ItemBuilder(Material.LEATHER_BOOTS)
                        .setLeatherArmorColor(Color.BLACK)
                        .setName("&8&lSanta's Boots")
                        .addEnchant(Enchantment.PROTECTION_ENVIRONMENTAL, 2)),
                new GameChestItem(GameChestItem.ItemType.HELMET, 15D, new ItemBuilder(Material.IRON_HELMET)),
                new GameChestItem(GameChestItem.ItemType.CHESTPLATE, 12D, new ItemBuilder(Material.IRON_CHESTPLATE)),
                new GameChestItem(GameChestItem.ItemType.LEGGINGS, 12D, new ItemBuilder(Material.IRON_LEGGINGS)),
                new GameChestItem(GameChestItem.ItemType.BOOTS, 15D, new ItemBuilder(Material.IRON_BOOTS)),
                new GameChestItem(GameChestItem.ItemType.HELMET, 4D, new ItemBuilder(Material.DIAMOND_HELMET)
                        .setName("&b&lFrost Helmet")
                        .addEnchant(Enchantment.PROTECTION_ENVIRONMENTAL, 1)),
                new GameChestItem(GameChestItem.ItemType.MISC, 12D, 1, 2, LuckyBlockCommon.getGift(LuckyBlockType.ARMOR))
        };
    }
}
