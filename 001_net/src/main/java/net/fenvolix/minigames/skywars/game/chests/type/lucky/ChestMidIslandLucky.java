/*
 * Start-of-game loot table kept under ChestType.MID. It matches ChestMidIslandFilledLucky in draw
 * count and kinds of gear, but has plain frost armor and sword, a weaker bow, smaller stacks, snow
 * blocks, and half the Mythical Gift weight.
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
 * Loot table for the Santa mode's middle chests at the start: frost diamond gear, golden apples,
 * pearls and the better gifts, a Mythical Gift now and then.
 */
public class ChestMidIslandLucky extends GameChest {

    public ChestMidIslandLucky() {
        // MID is not ARMOR, so the spawn armor setting never cuts this pool down to armor.
        super(ChestType.MID);
    }

    /**
     * A fresh random count for each fillChest call; the draws stop early if the chest runs out of
     * free slots.
     */
    @Override
    public int getItemAmount() {
        // Inferred: 4 to 6 entries.
        return random.nextInt(3) + 4;
    }

    /**
     * Weights total 162, so the Mythical Gift, at weight 4, comes up about 2.5% a draw, against
     * 5.4% in the refill table. Arrows are 8 to 23 (nextInt(16) + 8), picked once per
     * getPossibleItems call. Golden apples and pearls come in 1 to 3 each, and snow blocks in 24
     * to 32. A drawn frost piece removes its slot's entry, so each fill has at most four armor
     * pieces.
     */
    @Override
    public GameChestItem[] getPossibleItems() {
        // Inferred table: like the normal mid, with gifts in place of some of the supplies.
        return new GameChestItem[]{
                new GameChestItem(GameChestItem.ItemType.HELMET, 8D, new ItemBuilder(Material.DIAMOND_HELMET)
                        .setName("&b&lFrost Helmet")),
                new GameChestItem(GameChestItem.ItemType.CHESTPLATE, 5D, new ItemBuilder(Material.DIAMOND_CHESTPLATE)
                        .setName("&b&lFrost Chestplate")),
                new GameChestItem(GameChestItem.ItemType.LEGGINGS, 5D, new ItemBuilder(Material.DIAMOND_LEGGINGS)
                        .setName("&b&lFrost Leggings")),
                new GameChestItem(GameChestItem.ItemType.BOOTS, 8D, new ItemBuilder(Material.DIAMOND_BOOTS)
                        .setName("&b&lFrost Boots")),
                new GameChestItem(GameChestItem.ItemType.SWORD, 8D, new ItemBuilder(Material.DIAMOND_SWORD)
                        .setName("&b&lBlizzard Sword")),
                new GameChestItem(GameChestItem.ItemType.BOW, 10D, new ItemBuilder[]{
                        new ItemBuilder(Material.BOW).setName("&a&lElf Bow").addEnchant(Enchantment.ARROW_DAMAGE, 2),
                        new ItemBuilder(Material.ARROW).setAmount(new Random().nextInt(16) + 8)
                }),
                new GameChestItem(GameChestItem.ItemType.FOOD, 20D, 1, 3, new ItemBuilder(Material.GOLDEN_APPLE)),
                new GameChestItem(GameChestItem.ItemType.MISC, 20D, 1, 3, new ItemBuilder(Material.ENDER_PEARL)),
                new GameChestItem(GameChestItem.ItemType.PROJECTILES, 15D, 8, 16, new ItemBuilder(Material.SNOW_BALL)),
                new GameChestItem(GameChestItem.ItemType.BLOCKS, 20D, 24, 32, new ItemBuilder(Material.SNOW_BLOCK)),
                new GameChestItem(GameChestItem.ItemType.MISC, 15D, 1, 2, LuckyBlockCommon.getGift(LuckyBlockType.ITEMS)),
                new GameChestItem(GameChestItem.ItemType.MISC, 12D, LuckyBlockCommon.getGift(LuckyBlockType.WEAPON)),
                new GameChestItem(GameChestItem.ItemType.MISC, 12D, LuckyBlockCommon.getGift(LuckyBlockType.ARMOR)),
                new GameChestItem(GameChestItem.ItemType.MISC, 4D, LuckyBlockCommon.getGift(LuckyBlockType.MYTHICAL))
        };
    }
}
