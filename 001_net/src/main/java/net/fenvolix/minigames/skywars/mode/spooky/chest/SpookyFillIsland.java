/*
 * Supplies the item pool and item count for a ChestType.FILL_UP chest in the spooky mode,
 * overriding getItemAmount and getPossibleItems from GameChest and drawing on the inherited random
 * field. Each call to getPossibleItems builds a new array of GameChestItem entries from new
 * ItemBuilder templates, so no builder is shared between calls. The pool mixes plain blocks,
 * arrows, named food, experience bottles and player-head items whose skin is set through
 * setSkullOwnerNMS.
 */
package net.fenvolix.minigames.skywars.mode.spooky.chest;

import net.fenvolix.minigames.skywars.game.chests.ChestType;
import net.fenvolix.minigames.skywars.game.chests.GameChest;
import net.fenvolix.minigames.skywars.game.chests.items.GameChestItem;
import net.fenvolix.minigames.skywars.mode.type.SpookyMode;
import net.fenvolix.minigames.util.ItemBuilder;

import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;

/**
 * Extends GameChest only to fix the chest type and override the two pool methods; it keeps no
 * fields of its own, and every random number comes from the inherited this.random.
 */
public class SpookyFillIsland extends GameChest {

    public SpookyFillIsland() {
        // Passes ChestType.FILL_UP to GameChest; this is the only state the class sets itself.
        super(ChestType.FILL_UP);
    }

    @Override
    public int getItemAmount() {
        // nextInt(3) yields 0 to 2, so the result is 4 to 6; for example, a draw of 2 gives 3 + 2
        // + 1 = 6. Each call draws again, so two calls can return different counts.
        return 3 + this.random.nextInt(3) + 1;
    }

    @Override
    public GameChestItem[] getPossibleItems() {
        // Each entry pairs an ItemType with a double. Stackable goods also carry two ints, such as
        // stone (8, 24) or experience bottles (32, 64), while single items like the Candy Apple
        // give only the double. The SKULL_ITEM builders use data value 3, the player-head variant.
        // Every skull except the Mystery Pumpkin also passes a SpookyMode UUID constant to
        // setSkullOwnerNMS: GREEN_UUID for Jumpy and PINK_UUID for Shieldy.
        return new GameChestItem[] {
                new GameChestItem(
                        GameChestItem.ItemType.BLOCKS, 50D, 8, 24,
                        new ItemBuilder(Material.STONE)
                ),
                new GameChestItem(
                        GameChestItem.ItemType.BLOCKS, 50D, 8, 24,
                        new ItemBuilder(Material.WOOD)
                ),
                new GameChestItem(
                        GameChestItem.ItemType.MISC, 30D, 5, 10,
                        new ItemBuilder(Material.ARROW)
                ),
                new GameChestItem(
                        GameChestItem.ItemType.FOOD, 50D, 6, 16,
                        new ItemBuilder(Material.GOLDEN_CARROT).setName("&6Angelic Carrots")
                ),
                new GameChestItem(
                        GameChestItem.ItemType.FOOD, 12D,
                        new ItemBuilder(Material.SKULL_ITEM, 1, (byte) 3).setSkullOwnerNMS(
                                "eyJ0ZXh0dXJlcyI6eyJTS0lOIjp7InVybCI6Imh0dHA6Ly90ZXh0dXJlcy5taW5lY3JhZnQubmV0L3R" +
                                        "leHR1cmUvY2UwNjIyZDAxY2ZkYWUzODZjYzdkZDgzNDI3Njc0" +
                                        "YjQyMmY0NmQwYTU3ZTY3YTIwNjA3ZTZjYTRiOWFmM2IwMSJ9f" +
                                        "X0=", SpookyMode.GREEN_UUID
                        )
                        .setName("&aJumpy Pumpkin")
                        .addLoreLines("&7Yummy! Eat it to receive &aJump Boost")
                ),
                new GameChestItem(
                        GameChestItem.ItemType.FOOD, 20D,
                        new ItemBuilder(Material.SKULL_ITEM, 1, (byte) 3).setSkullOwnerNMS(
                                "eyJ0ZXh0dXJlcyI6eyJTS0lOIjp7InVybCI6Imh0dHA6Ly90ZXh0dXJlcy5taW5lY3JhZnQubmV0L3R" +
                                        "leHR1cmUvMWNlMjY5M2Q3MGUxYzUxM2M1M2M5NTAyMjFkODE3" +
                                        "ZmM0NzI1MDM3Njc1MGVkYWNkZjY5MjU2YzRmYjlhNjBiZCJ9f" +
                                        "X0=", SpookyMode.PINK_UUID
                        )
                        .setName("&dShieldy Pumpkin")
                        .addLoreLines("&7Yummy! Eat it to receive &dResistance")
                ),
                new GameChestItem(
                        GameChestItem.ItemType.MISC, 50D, 1, 3,
                        new ItemBuilder(Material.SLIME_BALL)
                                .addEnchantGlow(Enchantment.DURABILITY, 1)
                                .setName("&2Stinky Bomb")
                ),
                new GameChestItem(
                        GameChestItem.ItemType.MISC, 10D,
                        new ItemBuilder(Material.GOLDEN_APPLE).setName("&bCandy Apple")
                ),
                new GameChestItem(
                        GameChestItem.ItemType.MISC, 20D, 32, 64,
                        new ItemBuilder(Material.EXP_BOTTLE)
                ),
                new GameChestItem(
                        GameChestItem.ItemType.MISC, 4D,
                        new ItemBuilder(Material.SKULL_ITEM, 1, (byte) 3).setSkullOwnerNMS(
                                "eyJ0ZXh0dXJlcyI6eyJTS0lOIjp7InVybCI6Imh0dHA6Ly90ZXh0dXJlcy5taW5lY3JhZnQubmV0L" +
                                        "3RleHR1cmUvOGRiNzExZmY1MmVlZGRhNTljNDM0YmIwMzE2OTc2M2Q3Y" +
                                        "zQwYjViODkxMjc3NzhmZWFjZDYzYWE5NGRmYyJ9fX0="
                        )
                        .setName("&6&lMystery Pumpkin")
                        .setLore(
                                "&7Right click with this pumpkin to",
                                "&7receive a random &e&lSpooky Pumpkin&7 to open in",
                                "&7the lobbies to earn cosmetics!"
                        )
                )
        };
    }
}
