/*
 * Supplies the weapon loot table for lunatic-mode chests of type WEAPONS. It offers Sharpness II
 * iron swords and axes, diamond swords with and without Sharpness, a Power II bow, and the Medusa
 * and Hermes effect bows, each bow bundled with its arrows. getItemAmount returns a fixed count,
 * and getPossibleItems rebuilds the weighted array on every call.
 */
package net.fenvolix.minigames.skywars.game.chests.type.lunatic;

import java.util.Random;

import net.fenvolix.minigames.skywars.game.chests.ChestType;
import net.fenvolix.minigames.skywars.game.chests.GameChest;
import net.fenvolix.minigames.skywars.game.chests.items.GameChestItem;
import net.fenvolix.minigames.util.ItemBuilder;

import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;

/**
 * Weapon loot table for the lunatic mode's island weapon chests: sharp swords and the special
 * effect bows that LunaticItemListener knows by name.
 */
public class LunaticWeaponChest extends GameChest {

    /**
     * Registers the table under ChestType.WEAPONS; no other state is set.
     */
    public LunaticWeaponChest() {
        super(ChestType.WEAPONS);
    }

    /**
     * Unlike every other table shown, this count is a constant. It draws nothing from random, and
     * every weapon chest gets the same number of entries.
     */
    @Override
    public int getItemAmount() {
        // Inferred: 2 weapons, as in the spooky weapon chest.
        return 2;
    }

    /**
     * The iron axe is typed SWORD, so it counts as a sword alternative. The diamond sword appears
     * twice: plain at weight 15 and with Sharpness II at 6. The Power II bow's arrows come from
     * new Random().nextInt(16) + 8, giving 8 to 23, rolled when the array is built. The Hermes Bow
     * is left three uses from breaking, since Bukkit durability counts damage: the maximum of 384
     * minus 3 gives 381. The Medusa and Hermes builders duplicate those in LunaticChestMidFilled,
     * name strings and lore included.
     */
    @Override
    public GameChestItem[] getPossibleItems() {
        // Inferred table: iron and diamond swords with Sharpness; each effect bow comes with arrows.
        return new GameChestItem[]{
                new GameChestItem(GameChestItem.ItemType.SWORD, 30D, new ItemBuilder(Material.IRON_SWORD)
                        .addEnchant(Enchantment.DAMAGE_ALL, 2)),
                new GameChestItem(GameChestItem.ItemType.SWORD, 15D, new ItemBuilder(Material.DIAMOND_SWORD)),
                new GameChestItem(GameChestItem.ItemType.SWORD, 6D, new ItemBuilder(Material.DIAMOND_SWORD)
                        .addEnchant(Enchantment.DAMAGE_ALL, 2)),
                new GameChestItem(GameChestItem.ItemType.SWORD, 10D, new ItemBuilder(Material.IRON_AXE)
                        .addEnchant(Enchantment.DAMAGE_ALL, 2)),
                new GameChestItem(GameChestItem.ItemType.BOW, 10D, new ItemBuilder[]{
                        new ItemBuilder(Material.BOW).addEnchant(Enchantment.ARROW_DAMAGE, 2),
                        new ItemBuilder(Material.ARROW).setAmount(new Random().nextInt(16) + 8)
                }),
                new GameChestItem(GameChestItem.ItemType.BOW, 5D, new ItemBuilder[]{
                        new ItemBuilder(Material.BOW).setName("&5&lMedusa's Long Bow").addEnchant(Enchantment.ARROW_DAMAGE, 2)
                                .addLoreLines("&7Special Effect Bow", "", "&7This bow will give your arrows:", " &8▪ &2Poison 1", "", "&eShoot to activate"),
                        new ItemBuilder(Material.ARROW).setAmount(new Random().nextInt(8) + 8)
                }),
                new GameChestItem(GameChestItem.ItemType.BOW, 4D, new ItemBuilder[]{
                        new ItemBuilder(Material.BOW).setName("&d&lHermes Bow").setDurability((short) (Material.BOW.getMaxDurability() - 3))
                                .addLoreLines("&7Special Effect Bow", "", "&7This bow will give your arrows:", " &8▪ &dTeleport to landed place", "", "&eShoot to activate")
                                .addEnchant(Enchantment.ARROW_KNOCKBACK, 1),
                        new ItemBuilder(Material.ARROW).setAmount(new Random().nextInt(4) + 4)
                })
        };
    }
}
