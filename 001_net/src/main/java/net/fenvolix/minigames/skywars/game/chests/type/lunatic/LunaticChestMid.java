/*
 * Supplies the start-of-game loot table for lunatic-mode middle chests of type MID. The
 * constructor tags the table with its chest type. getItemAmount draws how many entries to place.
 * getPossibleItems builds the weighted candidates, each a GameChestItem that pairs an ItemType and
 * a weight with one ItemBuilder or an array of them. Nothing is cached, so each call to either
 * method rolls or builds anew, and a caller that needs the same count or table twice must keep the
 * first result.
 */
package net.fenvolix.minigames.skywars.game.chests.type.lunatic;

import java.util.Random;

import net.fenvolix.minigames.skywars.game.chests.ChestType;
import net.fenvolix.minigames.skywars.game.chests.GameChest;
import net.fenvolix.minigames.skywars.game.chests.items.GameChestItem;
import net.fenvolix.minigames.skywars.mode.lunatic.item.effect.BunnyBoots;
import net.fenvolix.minigames.skywars.mode.lunatic.item.usable.LunaticLauncherItem;
import net.fenvolix.minigames.skywars.mode.lunatic.item.usable.LunaticVulcansWrath;
import net.fenvolix.minigames.util.ItemBuilder;

import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;

/**
 * Loot table for the lunatic mode's middle chests at the start: enchanted diamond gear, the Thor
 * and Vulcan bows, Vulcans Wrath and Bunny Boots.
 */
public class LunaticChestMid extends GameChest {

    /**
     * Passes ChestType.MID up to GameChest; it is the only value this class sets. It is also all
     * that separates this table from the lunatic MID_FILL refill table.
     */
    public LunaticChestMid() {
        super(ChestType.MID);
    }

    /**
     * nextInt(3) yields 0, 1 or 2 before the offset is added. The count is redrawn on every call
     * rather than fixed per chest, so a roll of 0 gives 4 and a roll of 2 gives 6.
     */
    @Override
    public int getItemAmount() {
        // Inferred: 4 to 6 entries.
        return random.nextInt(3) + 4;
    }

    /**
     * A new array and new builders are created on every call, so stack sizes set here are rolled
     * once per build, not once per pick. Vulcan's and Thor's arrows come from new
     * Random().nextInt(8) + 8, giving 8 to 15, and the TNT comes from the inherited random's
     * nextInt(4) + 3, giving 3 to 6. Builder arrays keep a bow and its arrows, or flint and steel
     * and its TNT, in one entry. Bunny Boots share the BOOTS type with the diamond boots. At
     * weight 4, Vulcans Wrath has the lowest weight in the table.
     */
    @Override
    public GameChestItem[] getPossibleItems() {
        // Inferred table. Bow names match LunaticItemListener exactly; each bow comes with arrows.
        return new GameChestItem[]{
                new GameChestItem(GameChestItem.ItemType.HELMET, 10D, new ItemBuilder(Material.DIAMOND_HELMET)
                        .addEnchant(Enchantment.PROTECTION_ENVIRONMENTAL, 2)),
                new GameChestItem(GameChestItem.ItemType.CHESTPLATE, 8D, new ItemBuilder(Material.DIAMOND_CHESTPLATE)
                        .addEnchant(Enchantment.PROTECTION_ENVIRONMENTAL, 2)),
                new GameChestItem(GameChestItem.ItemType.LEGGINGS, 8D, new ItemBuilder(Material.DIAMOND_LEGGINGS)
                        .addEnchant(Enchantment.PROTECTION_ENVIRONMENTAL, 2)),
                new GameChestItem(GameChestItem.ItemType.BOOTS, 10D, new ItemBuilder(Material.DIAMOND_BOOTS)
                        .addEnchant(Enchantment.PROTECTION_ENVIRONMENTAL, 2)),
                new GameChestItem(GameChestItem.ItemType.BOOTS, 5D, new ItemBuilder(Material.LEATHER_BOOTS)
                        .setName(BunnyBoots.name)
                        .addEnchant(Enchantment.PROTECTION_ENVIRONMENTAL, 2)),
                new GameChestItem(GameChestItem.ItemType.SWORD, 10D, new ItemBuilder(Material.DIAMOND_SWORD)
                        .addEnchant(Enchantment.DAMAGE_ALL, 2)),
                new GameChestItem(GameChestItem.ItemType.BOW, 5D, new ItemBuilder[]{
                        new ItemBuilder(Material.BOW).setName("&c&lVulcan's Bow").addEnchantGlow(Enchantment.LUCK, 1).addEnchant(Enchantment.ARROW_DAMAGE, 1)
                                .addLoreLines("&7Special Effect Bow", "", "&7This bow will give your arrows:", " &8▪ &cExplosion when landed", "", "&eShoot to activate"),
                        new ItemBuilder(Material.ARROW).setAmount(new Random().nextInt(8) + 8)
                }),
                new GameChestItem(GameChestItem.ItemType.BOW, 5D, new ItemBuilder[]{
                        new ItemBuilder(Material.BOW).setName("&9&lThor's Bow").addEnchantGlow(Enchantment.LUCK, 1)
                                .addLoreLines("&7Special Effect Bow", "", "&7This bow will give your arrows:", " &8▪ &9Lightning when landed", "  &cEffect: Stun nearby players", "", "&eShoot to activate"),
                        new ItemBuilder(Material.ARROW).setAmount(new Random().nextInt(8) + 8)
                }),
                new GameChestItem(GameChestItem.ItemType.FOOD, 20D, 2, 4, new ItemBuilder(Material.GOLDEN_APPLE)),
                new GameChestItem(GameChestItem.ItemType.MISC, 20D, 2, 4, new ItemBuilder(Material.ENDER_PEARL)),
                new GameChestItem(GameChestItem.ItemType.MISC, 15D, 16, 32, new ItemBuilder(Material.ARROW)),
                new GameChestItem(GameChestItem.ItemType.MISC, 10D, new ItemBuilder[]{
                        new ItemBuilder(Material.FLINT_AND_STEEL),
                        new ItemBuilder(Material.TNT).setAmount(random.nextInt(4) + 3)
                }),
                new GameChestItem(GameChestItem.ItemType.MISC, 10D, new ItemBuilder(new LunaticLauncherItem().getItemStack())),
                new GameChestItem(GameChestItem.ItemType.MISC, 4D, new ItemBuilder(new LunaticVulcansWrath().getItemStack())),
                new GameChestItem(GameChestItem.ItemType.BLOCKS, 20D, 32, 48, new ItemBuilder(Material.STONE))
        };
    }
}
