/*
 * Supplies the item pool and item count for a ChestType.DEFAULT chest in the spooky mode.
 * getPossibleItems first draws 0 or 1 from the inherited random field and returns one of two fixed
 * pools. The first pool leans on a bow with arrows, loose arrows, buckets, eggs and two effect
 * pumpkins. The second holds a fishing rod, flint and steel with TNT, a pickaxe and three other
 * pumpkins. The method also reads the current game type from the plugin's game manager to set the
 * bow's enchant level, so its result depends on that shared plugin state at the moment of the
 * call.
 */
package net.fenvolix.minigames.skywars.mode.spooky.chest;

import java.util.Random;

import net.fenvolix.minigames.skywars.SkyWarsPlugin;
import net.fenvolix.minigames.skywars.game.chests.ChestType;
import net.fenvolix.minigames.skywars.game.chests.GameChest;
import net.fenvolix.minigames.skywars.game.chests.items.GameChestItem;
import net.fenvolix.minigames.skywars.mode.SkyWarsVoteType;
import net.fenvolix.minigames.skywars.mode.type.SpookyMode;
import net.fenvolix.minigames.util.ItemBuilder;

import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;

/**
 * Extends GameChest with no fields of its own. Every roll uses the inherited this.random, except
 * the bow's arrow count, which uses a new java.util.Random.
 */
public class SpookyNormalIsland extends GameChest {

    public SpookyNormalIsland() {
        // Registers the chest with GameChest as ChestType.DEFAULT.
        super(ChestType.DEFAULT);
    }

    @Override
    public int getItemAmount() {
        // nextInt(3) gives 0 to 2, so the count is 4 to 6; a draw of 0 gives 2 + 0 + 2 = 4. The
        // range matches the fill-up chest; only the split of the constants differs.
        return 2 + this.random.nextInt(3) + 2;
    }

    @Override
    public GameChestItem[] getPossibleItems() {
        // The local int is named random, so from here on the bare name means this draw, and the
        // field must be written this.random, as the TNT amount below does. nextInt(2) yields 0 or
        // 1, which selects between the two pools.
        int random = this.random.nextInt(2);
        // Read on every call through the plugin singleton. getInstance() and getGameManager() must
        // both return non-null values, or this line throws a NullPointerException before any pool
        // is built.
        SkyWarsVoteType gameType = SkyWarsPlugin.getInstance().getGameManager().getGameType();
        switch (random) {
            case 0:
                // Pool 0. The bow entry bundles two builders in one GameChestItem. The bow's
                // ARROW_DAMAGE level is 1 when the game type is NORMAL and 2 for any other type.
                // The arrows' amount is new Random().nextInt(8) + 4, so 4 to 11 (a draw of 7 gives
                // 11). That amount is chosen while the array is built, so it is fixed for the
                // returned array. The two pumpkins pass PURPLE_UUID and BLUE_UUID to
                // setSkullOwnerNMS.
                return new GameChestItem[]{
                        new GameChestItem(
                                GameChestItem.ItemType.BLOCKS, 50D, 12, 16,
                                new ItemBuilder(Material.STONE)
                        ),
                        new GameChestItem(
                                GameChestItem.ItemType.BLOCKS, 50D, 12, 16,
                                new ItemBuilder(Material.WOOD)
                        ),
                        new GameChestItem(
                                GameChestItem.ItemType.BOW, 2D,
                                new ItemBuilder[]{
                                        new ItemBuilder(Material.BOW)
                                                .addEnchant(
                                                        Enchantment.ARROW_DAMAGE,
                                                        gameType == SkyWarsVoteType.NORMAL ? 1 : 2
                                                ),
                                        new ItemBuilder(Material.ARROW)
                                                .setAmount(new Random().nextInt(8) + 4)
                                }
                        ),
                        new GameChestItem(
                                GameChestItem.ItemType.FOOD, 8D,
                                new ItemBuilder(Material.SKULL_ITEM, 1, (byte) 3).setSkullOwnerNMS(
                                        "eyJ0ZXh0dXJlcyI6eyJTS0lOIjp7InVybCI6Imh0dHA6Ly90ZXh0dXJlcy5taW5lY3JhZnQubmV" +
                                                "0L3RleHR1cmUvOTVkN2FlZTRlOTdhZDg0MDk1ZjU1NDA1ZWUxMzA1ZDFmYz" +
                                                "g1NTRjMzA5ZWRiMTJhMWRiODYzY2RlOWMxZWM4MCJ9fX0="
                                        , SpookyMode.PURPLE_UUID
                                )
                                .setName("&5Pumpy Pumpkin")
                                .addLoreLines("&7Yummy! Eat it to receive &5Strength")
                        ),
                        new GameChestItem(
                                GameChestItem.ItemType.FOOD, 8D,
                                new ItemBuilder(Material.SKULL_ITEM, 1, (byte) 3).setSkullOwnerNMS(
                                        "eyJ0ZXh0dXJlcyI6eyJTS0lOIjp7InVybCI6Imh0dHA6Ly90ZXh0dXJlcy5taW5lY3JhZnQu" +
                                                "bmV0L3RleHR1cmUvMzlkZWUzYjU1ODMwZTg0YTk4ODZmZmViZDZm" +
                                                "ZThkNDk0M2ZhMTM1ZDIzYTdlZDFiNTNhNWJjMmEyMjU5YzU2In19fQ==",
                                        SpookyMode.BLUE_UUID
                                )
                                .setName("&9Hasty Pumpkin")
                                .addLoreLines("&7Yummy! Eat it to receive &9Haste")
                        ),
                        new GameChestItem(
                                GameChestItem.ItemType.MISC, 30D, 5, 10,
                                new ItemBuilder(Material.ARROW)
                        ),
                        new GameChestItem(
                                GameChestItem.ItemType.MISC, 30D, 5, 10,
                                new ItemBuilder(Material.ARROW)
                        ),
                        new GameChestItem(
                                GameChestItem.ItemType.MISC, 50D, 1, 1,
                                new ItemBuilder(Material.LAVA_BUCKET)
                        ),
                        new GameChestItem(
                                GameChestItem.ItemType.MISC, 50D, 1, 1,
                                new ItemBuilder(Material.WATER_BUCKET)
                        ),
                        new GameChestItem(
                                GameChestItem.ItemType.FOOD, 35D,
                                new ItemBuilder(Material.GOLDEN_APPLE).setName("&bCandy Apple")
                        ),
                        new GameChestItem(
                                GameChestItem.ItemType.PROJECTILES, 10D, 4, 6,
                                new ItemBuilder(Material.EGG)
                        ),
                        new GameChestItem(
                                GameChestItem.ItemType.MISC, 20D,
                                new ItemBuilder(Material.SNOW_BALL)
                                        .addEnchantGlow(Enchantment.DURABILITY, 1)
                                        .setName("&5Spooky Creeper")
                        )
                };
            // Pool 1. Flint and steel share one entry with TNT, whose amount is
            // this.random.nextInt(3) + 2, so 2 to 4, again fixed when the array is built. The
            // pickaxe gets DIG_SPEED 7 through addEnchant. The three pumpkins pass RED_UUID,
            // WHITE_UUID and GREEN_UUID. The GREEN_UUID pumpkin uses the same name and
            // setSkullOwnerNMS string as in the fill-up chest, so a change to one should be
            // matched in the other. The Candy Apple here is MISC with 10D, while pool 0 lists it
            // as FOOD with 35D.
            case 1:
                return new GameChestItem[]{
                        new GameChestItem(
                                GameChestItem.ItemType.BLOCKS, 50D, 16, 20,
                                new ItemBuilder(Material.STONE)
                        ),
                        new GameChestItem(
                                GameChestItem.ItemType.BLOCKS, 50D, 16, 20,
                                new ItemBuilder(Material.WOOD)
                        ),
                        new GameChestItem(
                                GameChestItem.ItemType.FOOD, 12D,
                                new ItemBuilder(Material.SKULL_ITEM, 1, (byte) 3).setSkullOwnerNMS(
                                        "eyJ0ZXh0dXJlcyI6eyJTS0lOIjp7InVybCI6Imh0dHA6Ly90ZXh0dXJlcy5" +
                                                "taW5lY3JhZnQubmV0L3RleHR1cmUvZWQ2Y2FhNDYzNTVkZTEzMzE" +
                                                "yNmE4YWU0ZWFiZTI0ZTA1OGUzNWFhM2JjNjIzMGYxNTA5YjRlMGV" +
                                                "kOTYwMjZiZCJ9fX0=", SpookyMode.RED_UUID
                                )
                                .setName("&cHealthy Pumpkin")
                                .addLoreLines("&7Yummy! Eat it to receive &cRegeneration")
                        ),
                        new GameChestItem(
                                GameChestItem.ItemType.FOOD, 12D,
                                new ItemBuilder(Material.SKULL_ITEM, 1, (byte) 3).setSkullOwnerNMS(
                                        "eyJ0ZXh0dXJlcyI6eyJTS0lOIjp7InVybCI6I" +
                                                "mh0dHA6Ly90ZXh0dXJlcy5taW5lY3JhZnQubmV" +
                                                "0L3RleHR1cmUvZDI1Y2U0NmI5YjAzMDU0MDhlM2U" +
                                                "5MTI3ZTNhMzE3MGMzNTc1ZmQ1MDIxMmI3YzUxYTJlNzM" +
                                                "4ZDM1OTJjZjAxZCJ9fX0=", SpookyMode.WHITE_UUID
                                )
                                .setName("&fSpeedy Pumpkin")
                                .addLoreLines("&7Yummy! Eat it to receive &fSwiftness")
                        ),
                        new GameChestItem(
                                GameChestItem.ItemType.FOOD, 12D,
                                new ItemBuilder(Material.SKULL_ITEM, 1, (byte) 3).setSkullOwnerNMS(
                                        "eyJ0ZXh0dXJlcyI6eyJTS0lOIjp7InVybCI6Imh0dHA6Ly90ZXh0dXJlcy5" +
                                                "taW5lY3JhZnQubmV0L3RleHR1cmUvY2UwNjIyZDAxY2ZkYWUzODZjY" +
                                                "zdkZDgzNDI3Njc0YjQyMmY0NmQwYTU3ZTY3YTIwNjA3ZTZjYTRiOWF" +
                                                "mM2IwMSJ9fX0=", SpookyMode.GREEN_UUID
                                )
                                .setName("&aJumpy Pumpkin")
                                .addLoreLines("&7Yummy! Eat it to receive &aJump Boost")
                        ),
                        new GameChestItem(
                                GameChestItem.ItemType.MISC, 30D, 1, 1,
                                new ItemBuilder(Material.FISHING_ROD)
                        ),
                        new GameChestItem(
                                GameChestItem.ItemType.MISC, 30D, 1, 1,
                                new ItemBuilder(Material.STRING).setName("&fSilly String").addLoreLines(
                                        "&7&oDoes absolutely nothing, but it",
                                        "&7&ois pretty silly."
                                )
                        ),
                        new GameChestItem(
                                GameChestItem.ItemType.MISC, 40D, 32, 64,
                                new ItemBuilder(Material.EXP_BOTTLE)
                        ),
                        new GameChestItem(
                                GameChestItem.ItemType.MISC, 20D,
                                new ItemBuilder[]{
                                        new ItemBuilder(Material.FLINT_AND_STEEL),
                                        new ItemBuilder(Material.TNT)
                                                .setAmount(this.random.nextInt(3) + 2)
                                }
                        ),
                        new GameChestItem(
                                GameChestItem.ItemType.PICKAXE, 35D,
                                new ItemBuilder(Material.GOLD_PICKAXE)
                                        .setName("&eDevil Tool")
                                        .addEnchant(Enchantment.DIG_SPEED, 7)
                        ),
                        new GameChestItem(
                                GameChestItem.ItemType.MISC, 10D,
                                new ItemBuilder(Material.GOLDEN_APPLE).setName("&bCandy Apple")
                        ),
                        new GameChestItem(
                                GameChestItem.ItemType.MISC, 15D,
                                new ItemBuilder(Material.EYE_OF_ENDER)
                                        .addEnchantGlow(Enchantment.DURABILITY, 1)
                                        .setName("&dMystery Teleporter")
                        )
                };
            default:
                return null;
        }
    }
}
