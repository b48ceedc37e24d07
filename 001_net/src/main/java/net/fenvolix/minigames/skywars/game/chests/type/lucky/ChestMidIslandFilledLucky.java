/*
 * Enchanted late-game loot table kept under ChestType.MID_FILL. It is built fresh on each
 * getPossibleItems call, which fillChest makes once per fill, so any random value baked into an
 * entry is chosen once per fill. Not being ARMOR, it ignores the spawn armor setting, but a drawn
 * armor piece still removes its slot's entry from the pool.
 */
package net.fenvolix.minigames.skywars.game.chests.type.lucky;

import java.util.Random;

import net.fenvolix.minigames.skywars.game.chests.ChestType;
import net.fenvolix.minigames.skywars.game.chests.GameChest;
import net.fenvolix.minigames.skywars.game.chests.items.GameChestItem;
import net.fenvolix.minigames.skywars.mode.lucky.LuckyBlockCommon;
import net.fenvolix.minigames.skywars.mode.lucky.loot.LuckyBlockType;
import net.fenvolix.minigames.util.ItemBuilder;

import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;

/**
 * Refill loot table for the Santa mode's middle chests (MID_FILL), also used for island chests at
 * the second refill: enchanted frost gear and Mythical Gifts more often.
 */
public class ChestMidIslandFilledLucky extends GameChest {

    public ChestMidIslandFilledLucky() {
        super(ChestType.MID_FILL);
    }

    /**
     * Read once per fill as the loop's draw count; the loop can end sooner when the chest has no
     * free slots left.
     */
    @Override
    public int getItemAmount() {
        // Inferred: 4 to 6 entries.
        return random.nextInt(3) + 4;
    }

    /**
     * Weights total 148, so the Mythical Gift comes up 8 in 148, about 5.4% a draw. The arrow
     * count, nextInt(16) + 16, is 16 to 31 and stays fixed for the whole fill because that entry
     * has no amount range, so a bow drawn twice in one fill brings the same count. Golden apples
     * come in 2 to 4 (2 + nextInt(3)) and snowballs in 8 to 16. The bow entry puts the bow and the
     * arrows in separate slots.
     */
    @Override
    public GameChestItem[] getPossibleItems() {
        // Inferred table: the late game, so the gear carries enchantments.
        return new GameChestItem[]{
                new GameChestItem(GameChestItem.ItemType.HELMET, 8D, new ItemBuilder(Material.DIAMOND_HELMET)
                        .setName("&b&lFrost Helmet")
                        .addEnchant(Enchantment.PROTECTION_ENVIRONMENTAL, 1)),
                new GameChestItem(GameChestItem.ItemType.CHESTPLATE, 6D, new ItemBuilder(Material.DIAMOND_CHESTPLATE)
                        .setName("&b&lFrost Chestplate")
                        .addEnchant(Enchantment.PROTECTION_ENVIRONMENTAL, 1)),
                new GameChestItem(GameChestItem.ItemType.LEGGINGS, 6D, new ItemBuilder(Material.DIAMOND_LEGGINGS)
                        .setName("&b&lFrost Leggings")
                        .addEnchant(Enchantment.PROTECTION_ENVIRONMENTAL, 1)),
                new GameChestItem(GameChestItem.ItemType.BOOTS, 8D, new ItemBuilder(Material.DIAMOND_BOOTS)
                        .setName("&b&lFrost Boots")
                        .addEnchant(Enchantment.PROTECTION_ENVIRONMENTAL, 1)),
                new GameChestItem(GameChestItem.ItemType.SWORD, 8D, new ItemBuilder(Material.DIAMOND_SWORD)
                        .setName("&b&lBlizzard Sword")
                        .addEnchant(Enchantment.DAMAGE_ALL, 1)),
                new GameChestItem(GameChestItem.ItemType.BOW, 10D, new ItemBuilder[]{
                        new ItemBuilder(Material.BOW).setName("&a&lElf Bow").addEnchant(Enchantment.ARROW_DAMAGE, 3)
                                .addEnchant(Enchantment.ARROW_KNOCKBACK, 1),
                        new ItemBuilder(Material.ARROW).setAmount(new Random().nextInt(16) + 16)
                }),
                new GameChestItem(GameChestItem.ItemType.FOOD, 20D, 2, 4, new ItemBuilder(Material.GOLDEN_APPLE)),
                new GameChestItem(GameChestItem.ItemType.MISC, 20D, 2, 4, new ItemBuilder(Material.ENDER_PEARL)),
                new GameChestItem(GameChestItem.ItemType.PROJECTILES, 15D, 8, 16, new ItemBuilder(Material.SNOW_BALL)),
                new GameChestItem(GameChestItem.ItemType.MISC, 15D, 1, 2, LuckyBlockCommon.getGift(LuckyBlockType.ITEMS)),
                new GameChestItem(GameChestItem.ItemType.MISC, 12D, LuckyBlockCommon.getGift(LuckyBlockType.WEAPON)),
                new GameChestItem(GameChestItem.ItemType.MISC, 12D, LuckyBlockCommon.getGift(LuckyBlockType.ARMOR)),
                new GameChestItem(GameChestItem.ItemType.MISC, 8D, LuckyBlockCommon.getGift(LuckyBlockType.MYTHICAL))
        };
    }
}
