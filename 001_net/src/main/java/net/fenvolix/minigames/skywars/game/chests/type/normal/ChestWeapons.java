package net.fenvolix.minigames.skywars.game.chests.type.normal;

import java.util.Random;

import net.fenvolix.minigames.skywars.game.chests.ChestType;
import net.fenvolix.minigames.skywars.game.chests.GameChest;
import net.fenvolix.minigames.skywars.game.chests.items.GameChestItem;
import net.fenvolix.minigames.util.ItemBuilder;

import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;

/**
 * Weapon loot table for the normal mode's island weapon chests: swords, an axe and a bow with
 * arrows.
 */
public class ChestWeapons extends GameChest {

    /**
     * Binds this table to ChestType.WEAPONS.
     */
    public ChestWeapons() {
        super(ChestType.WEAPONS);
    }

    /**
     * A constant, unlike the island tables, so every weapon chest yields exactly two entries.
     */
    @Override
    public int getItemAmount() {
        // Inferred: 2 weapons, as in the spooky weapon chest.
        return 2;
    }

    @Override
    public GameChestItem[] getPossibleItems() {
        // Inferred table: stone swords are common, iron less so, a diamond sword is rare.
        return new GameChestItem[]{
                new GameChestItem(GameChestItem.ItemType.SWORD, 40D, new ItemBuilder(Material.STONE_SWORD)),
                new GameChestItem(GameChestItem.ItemType.SWORD, 15D, new ItemBuilder(Material.STONE_SWORD)
                        .addEnchant(Enchantment.DAMAGE_ALL, 1)),
                new GameChestItem(GameChestItem.ItemType.SWORD, 25D, new ItemBuilder(Material.IRON_SWORD)),
                new GameChestItem(GameChestItem.ItemType.SWORD, 8D, new ItemBuilder(Material.IRON_SWORD)
                        .addEnchant(Enchantment.DAMAGE_ALL, 1)),
                new GameChestItem(GameChestItem.ItemType.SWORD, 3D, new ItemBuilder(Material.DIAMOND_SWORD)),
                new GameChestItem(GameChestItem.ItemType.SWORD, 10D, new ItemBuilder(Material.IRON_AXE)),
                new GameChestItem(GameChestItem.ItemType.BOW, 10D, new ItemBuilder[]{
                        new ItemBuilder(Material.BOW),
                        new ItemBuilder(Material.ARROW).setAmount(new Random().nextInt(8) + 8)
                })
        };
    }
}
