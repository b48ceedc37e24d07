/*
 * Supplies the refill loot table for lunatic-mode chests of type MID_FILL. It is stronger than the
 * MID table: Protection III and Sharpness III diamond gear, golden apple and pearl entries with
 * the ints 3 and 5 instead of 2 and 4, and Hercules Boots, Vulcans Wrath and the Lucky Shard as
 * special entries. The constructor fixes the chest type, getItemAmount draws the entry count, and
 * getPossibleItems rebuilds the weighted candidate array on every call.
 */
package net.fenvolix.minigames.skywars.game.chests.type.lunatic;

import java.util.Random;

import net.fenvolix.minigames.skywars.game.chests.ChestType;
import net.fenvolix.minigames.skywars.game.chests.GameChest;
import net.fenvolix.minigames.skywars.game.chests.items.GameChestItem;
import net.fenvolix.minigames.skywars.mode.lunatic.item.effect.HerculesBoots;
import net.fenvolix.minigames.skywars.mode.lunatic.item.usable.LunaticLuckyShard;
import net.fenvolix.minigames.skywars.mode.lunatic.item.usable.LunaticVulcansWrath;
import net.fenvolix.minigames.util.ItemBuilder;

import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;

/**
 * Refill loot table for the lunatic mode's middle chests (MID_FILL): the strongest chest of the
 * mode, with Protection III diamond gear, Hercules Boots and the Medusa and Hermes bows.
 */
public class LunaticChestMidFilled extends GameChest {

    /**
     * Registers the table under ChestType.MID_FILL. The lunatic start table uses MID, so this type
     * alone separates start loot from refill loot.
     */
    public LunaticChestMidFilled() {
        super(ChestType.MID_FILL);
    }

    /**
     * Redrawn on every call: nextInt(3) gives 0 to 2, so a roll of 1 yields 5 entries.
     */
    @Override
    public int getItemAmount() {
        // Inferred: 4 to 6 entries.
        return random.nextInt(3) + 4;
    }

    /**
     * Bukkit's durability value counts damage taken. Setting the Hermes Bow to the bow's maximum
     * minus 3 (384 - 3 = 381) therefore leaves it only three uses. It also gets fewer arrows,
     * nextInt(4) + 4 or 4 to 7, than Medusa's bow, which gets 8 to 15. Both counts are rolled
     * while the array is built, so every pick from one built array has the same amount.
     * HerculesBoots.item() supplies its own builder. The Medusa and Hermes definitions here are
     * copied word for word in LunaticWeaponChest, so an edit to one copy must go to the other.
     */
    @Override
    public GameChestItem[] getPossibleItems() {
        // Inferred table. Bow names match LunaticItemListener exactly; each bow comes with arrows.
        return new GameChestItem[]{
                new GameChestItem(GameChestItem.ItemType.HELMET, 10D, new ItemBuilder(Material.DIAMOND_HELMET)
                        .addEnchant(Enchantment.PROTECTION_ENVIRONMENTAL, 3)),
                new GameChestItem(GameChestItem.ItemType.CHESTPLATE, 8D, new ItemBuilder(Material.DIAMOND_CHESTPLATE)
                        .addEnchant(Enchantment.PROTECTION_ENVIRONMENTAL, 3)),
                new GameChestItem(GameChestItem.ItemType.LEGGINGS, 8D, new ItemBuilder(Material.DIAMOND_LEGGINGS)
                        .addEnchant(Enchantment.PROTECTION_ENVIRONMENTAL, 3)),
                new GameChestItem(GameChestItem.ItemType.BOOTS, 10D, new ItemBuilder(Material.DIAMOND_BOOTS)
                        .addEnchant(Enchantment.PROTECTION_ENVIRONMENTAL, 3)),
                new GameChestItem(GameChestItem.ItemType.BOOTS, 4D, HerculesBoots.item()),
                new GameChestItem(GameChestItem.ItemType.SWORD, 10D, new ItemBuilder(Material.DIAMOND_SWORD)
                        .addEnchant(Enchantment.DAMAGE_ALL, 3)),
                new GameChestItem(GameChestItem.ItemType.BOW, 5D, new ItemBuilder[]{
                        new ItemBuilder(Material.BOW).setName("&5&lMedusa's Long Bow").addEnchant(Enchantment.ARROW_DAMAGE, 2)
                                .addLoreLines("&7Special Effect Bow", "", "&7This bow will give your arrows:", " &8▪ &2Poison 1", "", "&eShoot to activate"),
                        new ItemBuilder(Material.ARROW).setAmount(new Random().nextInt(8) + 8)
                }),
                new GameChestItem(GameChestItem.ItemType.BOW, 5D, new ItemBuilder[]{
                        new ItemBuilder(Material.BOW).setName("&d&lHermes Bow").setDurability((short) (Material.BOW.getMaxDurability() - 3))
                                .addLoreLines("&7Special Effect Bow", "", "&7This bow will give your arrows:", " &8▪ &dTeleport to landed place", "", "&eShoot to activate")
                                .addEnchant(Enchantment.ARROW_KNOCKBACK, 1),
                        new ItemBuilder(Material.ARROW).setAmount(new Random().nextInt(4) + 4)
                }),
                new GameChestItem(GameChestItem.ItemType.FOOD, 20D, 3, 5, new ItemBuilder(Material.GOLDEN_APPLE)),
                new GameChestItem(GameChestItem.ItemType.MISC, 20D, 3, 5, new ItemBuilder(Material.ENDER_PEARL)),
                new GameChestItem(GameChestItem.ItemType.MISC, 15D, 16, 32, new ItemBuilder(Material.ARROW)),
                new GameChestItem(GameChestItem.ItemType.MISC, 6D, new ItemBuilder(new LunaticVulcansWrath().getItemStack())),
                new GameChestItem(GameChestItem.ItemType.MISC, 8D, new ItemBuilder(new LunaticLuckyShard().getItemStack()))
        };
    }
}
