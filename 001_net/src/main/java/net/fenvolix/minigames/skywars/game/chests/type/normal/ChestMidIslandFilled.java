package net.fenvolix.minigames.skywars.game.chests.type.normal;

import java.util.Random;

import net.fenvolix.minigames.skywars.game.chests.ChestType;
import net.fenvolix.minigames.skywars.game.chests.GameChest;
import net.fenvolix.minigames.skywars.game.chests.items.GameChestItem;
import net.fenvolix.minigames.util.ItemBuilder;

import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;

/**
 * Refill loot table for the normal mode's middle chests (MID_FILL), also used for island chests at
 * the second refill: enchanted diamond gear and more pearls and golden apples.
 */
public class ChestMidIslandFilled extends GameChest {

    /**
     * Passes ChestType.MID_FILL to GameChest; that is all the constructor sets.
     */
    public ChestMidIslandFilled() {
        super(ChestType.MID_FILL);
    }

    /**
     * Redrawn each call: nextInt(3) is 0 to 2, so a roll of 2 gives 5 entries.
     */
    @Override
    public int getItemAmount() {
        // Inferred: 3 to 5 entries.
        return random.nextInt(3) + 3;
    }

    /**
     * Two diamond sword entries differ only in Sharpness level and weight: level 1 at weight 8,
     * level 2 at weight 4. The bow's arrows come from new Random().nextInt(16) + 16, giving 16 to
     * 31. The TNT beside the flint and steel uses the inherited random, nextInt(4) + 3, giving 3
     * to 6. Both amounts are fixed when the array is built, so every pick from one built array
     * gets the same stack size. Pearls and golden apples share the top weight of 25.
     */
    @Override
    public GameChestItem[] getPossibleItems() {
        // Inferred table: the late game, so the gear carries enchantments.
        return new GameChestItem[]{
                new GameChestItem(GameChestItem.ItemType.HELMET, 8D, new ItemBuilder(Material.DIAMOND_HELMET)
                        .addEnchant(Enchantment.PROTECTION_ENVIRONMENTAL, 1)),
                new GameChestItem(GameChestItem.ItemType.CHESTPLATE, 6D, new ItemBuilder(Material.DIAMOND_CHESTPLATE)
                        .addEnchant(Enchantment.PROTECTION_ENVIRONMENTAL, 1)),
                new GameChestItem(GameChestItem.ItemType.LEGGINGS, 6D, new ItemBuilder(Material.DIAMOND_LEGGINGS)
                        .addEnchant(Enchantment.PROTECTION_ENVIRONMENTAL, 1)),
                new GameChestItem(GameChestItem.ItemType.BOOTS, 8D, new ItemBuilder(Material.DIAMOND_BOOTS)
                        .addEnchant(Enchantment.PROTECTION_ENVIRONMENTAL, 1)),
                new GameChestItem(GameChestItem.ItemType.SWORD, 8D, new ItemBuilder(Material.DIAMOND_SWORD)
                        .addEnchant(Enchantment.DAMAGE_ALL, 1)),
                new GameChestItem(GameChestItem.ItemType.SWORD, 4D, new ItemBuilder(Material.DIAMOND_SWORD)
                        .addEnchant(Enchantment.DAMAGE_ALL, 2)),
                new GameChestItem(GameChestItem.ItemType.BOW, 10D, new ItemBuilder[]{
                        new ItemBuilder(Material.BOW).addEnchant(Enchantment.ARROW_DAMAGE, 3)
                                .addEnchant(Enchantment.ARROW_KNOCKBACK, 1),
                        new ItemBuilder(Material.ARROW).setAmount(new Random().nextInt(16) + 16)
                }),
                new GameChestItem(GameChestItem.ItemType.MISC, 25D, 2, 4, new ItemBuilder(Material.ENDER_PEARL)),
                new GameChestItem(GameChestItem.ItemType.FOOD, 25D, 2, 4, new ItemBuilder(Material.GOLDEN_APPLE)),
                new GameChestItem(GameChestItem.ItemType.MISC, 20D, 16, 32, new ItemBuilder(Material.ARROW)),
                new GameChestItem(GameChestItem.ItemType.MISC, 10D, new ItemBuilder[]{
                        new ItemBuilder(Material.FLINT_AND_STEEL),
                        new ItemBuilder(Material.TNT).setAmount(random.nextInt(4) + 3)
                }),
                new GameChestItem(GameChestItem.ItemType.BLOCKS, 15D, 24, 48, new ItemBuilder(Material.STONE))
        };
    }
}
