/*
 * Supplies the armor chest's loot table for the spooky mode. The constructor fixes the chest type
 * to ARMOR through GameChest. getItemAmount draws how many items to place, and getPossibleItems
 * returns the candidate pieces. Each call to getPossibleItems builds a fresh array with new
 * ItemBuilder instances, so no builder is shared between calls. Every entry pairs an armor-slot
 * type with a single builder and passes no extra numbers, unlike the entries in the mid chest.
 */
package net.fenvolix.minigames.skywars.mode.spooky.chest;

import net.fenvolix.minigames.skywars.game.chests.ChestType;
import net.fenvolix.minigames.skywars.game.chests.GameChest;
import net.fenvolix.minigames.skywars.game.chests.items.GameChestItem;
import net.fenvolix.minigames.util.ItemBuilder;

import org.bukkit.Color;
import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;

public class SpookyArmorChest extends GameChest {

    /**
     * Only fixes the chest type for the superclass; this class keeps no state of its own.
     */
    public SpookyArmorChest() {
        super(ChestType.ARMOR);
    }

    @Override
    public int getItemAmount() {
        // nextInt(3) yields 0, 1 or 2, so the count is 2 to 4. For example, a roll of 1 gives 3
        // items.
        return random.nextInt(3) + 2;
    }

    @Override
    public GameChestItem[] getPossibleItems() {
        // Three sets share Unbreaking 3 (DURABILITY) and differ in Protection level. The four
        // leather Spooky pieces share one RGB dye and Protection 3. The four chainmail Angelic
        // pieces carry Protection 2 and no dye. The red-dyed Vampire set covers only leggings and
        // boots, with Protection 4. As a result HELMET and CHESTPLATE each have two candidates,
        // while LEGGINGS and BOOTS have three.
        return new GameChestItem[]{
                new GameChestItem(GameChestItem.ItemType.HELMET, new ItemBuilder(Material.LEATHER_HELMET)
                        .setLeatherArmorColor(Color.fromRGB(112, 26, 199))
                        .setName("&5Spooky Helmet")
                        .addEnchant(Enchantment.DURABILITY, 3)
                        .addEnchant(Enchantment.PROTECTION_ENVIRONMENTAL, 3)),
                new GameChestItem(GameChestItem.ItemType.CHESTPLATE, new ItemBuilder(Material.LEATHER_CHESTPLATE)
                        .setLeatherArmorColor(Color.fromRGB(112, 26, 199))
                        .setName("&5Spooky Chestplate")
                        .addEnchant(Enchantment.DURABILITY, 3)
                        .addEnchant(Enchantment.PROTECTION_ENVIRONMENTAL, 3)),
                new GameChestItem(GameChestItem.ItemType.LEGGINGS, new ItemBuilder(Material.LEATHER_LEGGINGS)
                        .setLeatherArmorColor(Color.fromRGB(112, 26, 199))
                        .setName("&5Spooky Leggings")
                        .addEnchant(Enchantment.DURABILITY, 3)
                        .addEnchant(Enchantment.PROTECTION_ENVIRONMENTAL, 3)),
                new GameChestItem(GameChestItem.ItemType.BOOTS, new ItemBuilder(Material.LEATHER_BOOTS)
                        .setLeatherArmorColor(Color.fromRGB(112, 26, 199))
                        .setName("&5Spooky Boots")
                        .addEnchant(Enchantment.DURABILITY, 3)
                        .addEnchant(Enchantment.PROTECTION_ENVIRONMENTAL, 3)),
                new GameChestItem(GameChestItem.ItemType.HELMET, new ItemBuilder(Material.CHAINMAIL_HELMET)
                        .setName("&eAngelic Helmet")
                        .addEnchant(Enchantment.DURABILITY, 3)
                        .addEnchant(Enchantment.PROTECTION_ENVIRONMENTAL, 2)),
                new GameChestItem(GameChestItem.ItemType.CHESTPLATE, new ItemBuilder(Material.CHAINMAIL_CHESTPLATE)
                        .setName("&eAngelic Chestplate")
                        .addEnchant(Enchantment.DURABILITY, 3)
                        .addEnchant(Enchantment.PROTECTION_ENVIRONMENTAL, 2)),
                new GameChestItem(GameChestItem.ItemType.LEGGINGS, new ItemBuilder(Material.CHAINMAIL_LEGGINGS)
                        .setName("&eAngelic Leggings")
                        .addEnchant(Enchantment.DURABILITY, 3)
                        .addEnchant(Enchantment.PROTECTION_ENVIRONMENTAL, 2)),
                new GameChestItem(GameChestItem.ItemType.BOOTS, new ItemBuilder(Material.CHAINMAIL_BOOTS)
                        .setName("&eAngelic Boots")
                        .addEnchant(Enchantment.DURABILITY, 3)
                        .addEnchant(Enchantment.PROTECTION_ENVIRONMENTAL, 2)),
                new GameChestItem(GameChestItem.ItemType.LEGGINGS, new ItemBuilder(Material.LEATHER_LEGGINGS)
                        .setLeatherArmorColor(Color.RED)
                        .setName("&cVampire Leggings")
                        .addEnchant(Enchantment.DURABILITY, 3)
                        .addEnchant(Enchantment.PROTECTION_ENVIRONMENTAL, 4)),
                new GameChestItem(GameChestItem.ItemType.BOOTS, new ItemBuilder(Material.LEATHER_BOOTS)
                        .setLeatherArmorColor(Color.RED)
                        .setName("&cVampire Boots")
                        .addEnchant(Enchantment.DURABILITY, 3)
                        .addEnchant(Enchantment.PROTECTION_ENVIRONMENTAL, 4))
        };
    }
}
