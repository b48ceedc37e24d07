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
 * Weapon loot table for the Santa mode's island weapon chests: Christmas-named swords, a Candy Cane
 * that knocks back, an elf's bow and Weapon Gifts.
 */
public class ChestWeaponLucky extends GameChest {

    /**
     * WEAPONS is not ARMOR, so the spawn armor setting never filters this table.
     */
    public ChestWeaponLucky() {
        super(ChestType.WEAPONS);
    }

    /**
     * With no armor entries nothing leaves the pool, so both draws can give the same sword.
     */
    @Override
    public int getItemAmount() {
        // Inferred: 2 entries, as in the spooky weapon chest.
        return 2;
    }

    /**
     * Weights sum to 90, so the Blizzard Sword has 3 in 90 per draw. Over two draws that is about
     * 6.6%, from 1 - (87/90)². The bow's arrows are 8 to 15, drawn once per build of this array.
     */
    @Override
    public GameChestItem[] getPossibleItems() {
        // Inferred table: stone and iron swords under Christmas names, diamond rare.
        return new GameChestItem[]{
                new GameChestItem(GameChestItem.ItemType.SWORD, 35D, new ItemBuilder(Material.STONE_SWORD)
                        .setName("&fIcicle")),
                new GameChestItem(GameChestItem.ItemType.SWORD, 20D, new ItemBuilder(Material.IRON_SWORD)
                        .setName("&b&lFrost Blade")),
                new GameChestItem(GameChestItem.ItemType.SWORD, 10D, new ItemBuilder(Material.STICK)
                        .setName("&c&lCandy Cane")
                        .addUnsafeEnchantment(Enchantment.KNOCKBACK, 2)),
                new GameChestItem(GameChestItem.ItemType.SWORD, 3D, new ItemBuilder(Material.DIAMOND_SWORD)
                        .setName("&b&lBlizzard Sword")),
                new GameChestItem(GameChestItem.ItemType.BOW, 10D, new ItemBuilder[]{
                        new ItemBuilder(Material.BOW).setName("&a&lElf Bow"),
                        new ItemBuilder(Material.ARROW).setAmount(new Random().nextInt(8) + 8)
                }),
                new GameChestItem(GameChestItem.ItemType.MISC, 12D, 1, 2, LuckyBlockCommon.getGift(LuckyBlockType.WEAPON))
        };
    }
}
