/*
 * Armor loot table for the lunatic mode, kept under ChestType.ARMOR. Every entry is armor, so each
 * draw takes a whole slot out of the pool, and a fill yields at most four pieces, one per slot.
 * With the spawn armor setting on, the filter keeps all nine entries and the loop draws one piece
 * for each slot while free slots last.
 */
package net.fenvolix.minigames.skywars.game.chests.type.lunatic;

import net.fenvolix.minigames.skywars.game.chests.ChestType;
import net.fenvolix.minigames.skywars.game.chests.GameChest;
import net.fenvolix.minigames.skywars.game.chests.items.GameChestItem;
import net.fenvolix.minigames.skywars.mode.lunatic.item.effect.BunnyBoots;
import net.fenvolix.minigames.util.ItemBuilder;

import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;

/**
 * Armor loot table for the lunatic mode's island armor chests: enchanted iron and diamond pieces
 * and the Bunny Boots, whose effects LunaticMode applies by name.
 */
public class LunaticArmorChest extends GameChest {

    public LunaticArmorChest() {
        super(ChestType.ARMOR);
    }

    /**
     * Never more than four, which matches the four slots the pool can yield, so a fill with enough
     * free slots gets exactly this many pieces.
     */
    @Override
    public int getItemAmount() {
        // Inferred: 2 to 4 pieces, as in the spooky armor chest.
        return random.nextInt(3) + 2;
    }

    /**
     * Weights total 146. The Bunny Boots win a first draw 6 in 146, about 4%. Among drawn boots
     * they come up 6 in 43, since iron boots weigh 25 and diamond boots 12, and once any boots are
     * drawn the other two boots entries leave the pool.
     */
    @Override
    public GameChestItem[] getPossibleItems() {
        // Inferred table: one tier above the normal armor chest.
        return new GameChestItem[]{
                new GameChestItem(GameChestItem.ItemType.HELMET, 25D, new ItemBuilder(Material.IRON_HELMET)
                        .addEnchant(Enchantment.PROTECTION_ENVIRONMENTAL, 2)),
                new GameChestItem(GameChestItem.ItemType.CHESTPLATE, 25D, new ItemBuilder(Material.IRON_CHESTPLATE)
                        .addEnchant(Enchantment.PROTECTION_ENVIRONMENTAL, 2)),
                new GameChestItem(GameChestItem.ItemType.LEGGINGS, 25D, new ItemBuilder(Material.IRON_LEGGINGS)
                        .addEnchant(Enchantment.PROTECTION_ENVIRONMENTAL, 2)),
                new GameChestItem(GameChestItem.ItemType.BOOTS, 25D, new ItemBuilder(Material.IRON_BOOTS)
                        .addEnchant(Enchantment.PROTECTION_ENVIRONMENTAL, 2)),
                new GameChestItem(GameChestItem.ItemType.HELMET, 12D, new ItemBuilder(Material.DIAMOND_HELMET)
                        .addEnchant(Enchantment.PROTECTION_ENVIRONMENTAL, 1)),
                new GameChestItem(GameChestItem.ItemType.CHESTPLATE, 8D, new ItemBuilder(Material.DIAMOND_CHESTPLATE)
                        .addEnchant(Enchantment.PROTECTION_ENVIRONMENTAL, 1)),
                new GameChestItem(GameChestItem.ItemType.LEGGINGS, 8D, new ItemBuilder(Material.DIAMOND_LEGGINGS)
                        .addEnchant(Enchantment.PROTECTION_ENVIRONMENTAL, 1)),
                new GameChestItem(GameChestItem.ItemType.BOOTS, 12D, new ItemBuilder(Material.DIAMOND_BOOTS)
                        .addEnchant(Enchantment.PROTECTION_ENVIRONMENTAL, 1)),
                new GameChestItem(GameChestItem.ItemType.BOOTS, 6D, new ItemBuilder(Material.LEATHER_BOOTS)
                        .setName(BunnyBoots.name)
                        .addEnchant(Enchantment.PROTECTION_ENVIRONMENTAL, 2))
        };
    }
}
