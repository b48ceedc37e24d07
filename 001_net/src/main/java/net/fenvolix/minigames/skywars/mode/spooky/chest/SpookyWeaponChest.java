/*
 * Supplies the pool for a ChestType.WEAPONS chest in the spooky mode: four named swords, each
 * given a DAMAGE_ALL enchant through addUnsafeEnchantment. The pool is rebuilt on each
 * getPossibleItems call and holds no random values, so only the count method uses the inherited
 * random field.
 */
package net.fenvolix.minigames.skywars.mode.spooky.chest;

import net.fenvolix.minigames.skywars.game.chests.ChestType;
import net.fenvolix.minigames.skywars.game.chests.GameChest;
import net.fenvolix.minigames.skywars.game.chests.items.GameChestItem;
import net.fenvolix.minigames.util.ItemBuilder;

import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;

public class SpookyWeaponChest extends GameChest {

    public SpookyWeaponChest() {
        super(ChestType.WEAPONS);
    }

    @Override
    public int getItemAmount() {
        // nextInt(1) can only return 0, so every call returns 0 + 2 = 2.
        return this.random.nextInt(1) + 2;
    }

    @Override
    public GameChestItem[] getPossibleItems() {
        // The enchant levels are 2 and 3 on the two wooden swords and 1 on the stone and iron
        // ones. The doubles run 20, 20, 10 and 5 in the same order, and no entry carries the two
        // ints.
        return new GameChestItem[] {
                new GameChestItem(
                        GameChestItem.ItemType.SWORD, 20D,
                        new ItemBuilder(Material.WOOD_SWORD)
                                .setName("&5Blackhearts Dagger")
                                .addUnsafeEnchantment(Enchantment.DAMAGE_ALL, 2)
                ),
                new GameChestItem(
                        GameChestItem.ItemType.SWORD, 20D,
                        new ItemBuilder(Material.WOOD_SWORD)
                                .setName("&cSpooky Retiarius")
                                .addUnsafeEnchantment(Enchantment.DAMAGE_ALL, 3)
                ),
                new GameChestItem(
                        GameChestItem.ItemType.SWORD, 10D,
                        new ItemBuilder(Material.STONE_SWORD)
                                .setName("&6Pumpkin Slicer")
                                .addUnsafeEnchantment(Enchantment.DAMAGE_ALL, 1)
                ),
                new GameChestItem(
                        GameChestItem.ItemType.SWORD, 5D,
                        new ItemBuilder(Material.IRON_SWORD)
                                .setName("&fAngelic Scythe")
                                .addUnsafeEnchantment(Enchantment.DAMAGE_ALL, 1)
                )
        };
    }
}
