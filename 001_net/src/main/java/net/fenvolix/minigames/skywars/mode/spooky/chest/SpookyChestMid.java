/*
 * Builds the loot table for the spooky mode's middle chest. The constructor fixes the type to MID
 * and getItemAmount draws a count. getPossibleItems flips between two hand-written pools using the
 * chest's random, then returns a freshly built array for the chosen pool. Because the pool is
 * picked on each call, two calls on the same chest can return different pools, and stack sizes
 * rolled inside a pool (arrows, TNT) are drawn again every time. Each entry hands GameChestItem a
 * type, one or more integers and either one builder or an array of builders.
 */
package net.fenvolix.minigames.skywars.mode.spooky.chest;

import java.util.Random;

import net.fenvolix.minigames.skywars.SkyWarsPlugin;
import net.fenvolix.minigames.skywars.game.chests.ChestType;
import net.fenvolix.minigames.skywars.game.chests.GameChest;
import net.fenvolix.minigames.skywars.game.chests.items.GameChestItem;
import net.fenvolix.minigames.skywars.mode.type.SpookyMode;
import net.fenvolix.minigames.util.ItemBuilder;

import org.bukkit.Color;
import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;

public class SpookyChestMid extends GameChest {

    /**
     * Fixes the chest type to MID for GameChest; no other state is kept here.
     */
    public SpookyChestMid() {
        super(ChestType.MID);
    }

    @Override
    public int getItemAmount() {
        // nextInt(3) gives 0 to 2, so the total is 3 to 5. For example, a roll of 2 gives 2 + 2 +
        // 1 = 5. For the same roll this is always one more than the armor chest's 2 + roll.
        return 2 + random.nextInt(3) + 1;
    }

    @Override
    public GameChestItem[] getPossibleItems() {
        // variant is 0 or 1 and selects one of the two pools below. It is drawn from the same
        // random that getItemAmount and the TNT count in pool 1 use.
        int variant = this.random.nextInt(2);

        SkyWarsPlugin.getInstance().getGameManager().getGameType();

        switch (variant) {
            // Pool 0 leans on ranged and utility items. It holds three bow variants, the Stinky
            // Bomb, the red, white and green pumpkins, the Blazing leggings and boots, the iron
            // Angelic Scythe and the Mystery Pumpkin. It offers no building blocks.
            case 0:
                // Each bow entry passes an array of two builders, a bow and an arrow stack. The
                // arrow count new Random().nextInt(16) + 4 lies between 4 and 19. It comes from a
                // new Random instead of this.random and is fixed into the builder when this array
                // is built. The skull entries use SKULL_ITEM with data value 3, set through the
                // three-argument ItemBuilder constructor or, for the Blood Rune, through
                // setDurability. Each coloured pumpkin also passes its own SpookyMode UUID
                // constant as the second argument of setSkullOwnerNMS. The Blood Rune, Summon
                // Ghosts and Mystery Pumpkin pass only the texture string.
                return new GameChestItem[] {
                        new GameChestItem(GameChestItem.ItemType.MISC, 30,4, 8, new ItemBuilder(Material.GOLDEN_CARROT)
                                .setName("&6Angelic Carrots")),
                        new GameChestItem(GameChestItem.ItemType.MISC, 20, 1, 2, new ItemBuilder(Material.SKULL_ITEM)
                                .setDurability((byte) 3)
                                .setName("&c&lBlood Rune")
                                .setLore("&7Right click with this rune", "&7to gain insane &4regeneration &7boost")
                                .setSkullOwnerNMS("eyJ0ZXh0dXJlcyI6eyJTS0lOIjp7InVybCI6Imh0dHA6Ly90ZXh0dXJlcy5taW5lY3JhZnQubmV0L3RleHR1cmUvOWMxZmU4MzlhOTA4YTA3MWNjNjNmMjY2ZmQ2MTQyYTEwNjA3M2ZkMjY5ZWRhMTJjMzJjMjM5ZjRkYmQwMzIyZiJ9fX0=")),

                        new GameChestItem(GameChestItem.ItemType.BOW, 10, new ItemBuilder[] {
                                new ItemBuilder(Material.BOW).addEnchant(Enchantment.ARROW_DAMAGE, 4),
                                new ItemBuilder(Material.ARROW).setAmount(new Random().nextInt(16) + 4)
                        }),
                        new GameChestItem(GameChestItem.ItemType.BOW, 10, new ItemBuilder[] {
                                new ItemBuilder(Material.BOW).addEnchant(Enchantment.ARROW_DAMAGE, 2).addEnchant(Enchantment.ARROW_INFINITE, 1),
                                new ItemBuilder(Material.ARROW).setAmount(new Random().nextInt(16) + 4)
                        }),
                        new GameChestItem(GameChestItem.ItemType.BOW, 10, new ItemBuilder[] {
                                new ItemBuilder(Material.BOW).addEnchant(Enchantment.ARROW_KNOCKBACK, 2),
                                new ItemBuilder(Material.ARROW).setAmount(new Random().nextInt(16) + 4)
                        }),
                        new GameChestItem(GameChestItem.ItemType.MISC, 50, 1, 1,
                                new ItemBuilder(Material.FISHING_ROD)),
                        new GameChestItem(GameChestItem.ItemType.FOOD, 30, 1, 2,
                                new ItemBuilder(Material.GOLDEN_APPLE).setName("&bCandy Apple")),
                        new GameChestItem(GameChestItem.ItemType.MISC, 20,
                                new ItemBuilder(Material.SNOW_BALL)
                                        .addEnchantGlow(Enchantment.DURABILITY, 1)
                                        .setName("&5Spooky Creeper")),
                        new GameChestItem(GameChestItem.ItemType.MISC, 20, 1, 2,
                                new ItemBuilder(Material.SLIME_BALL).addEnchantGlow(Enchantment.DURABILITY, 1).setName("&2Stinky Bomb")),
                        new GameChestItem(GameChestItem.ItemType.MISC, 40,4, 6, new ItemBuilder(Material.ENDER_PEARL)),
                        new GameChestItem(GameChestItem.ItemType.MISC, 15, new ItemBuilder(Material.SKULL_ITEM, 1, (byte) 3)
                                .setSkullOwnerNMS("eyJ0ZXh0dXJlcyI6eyJTS0lOIjp7InVybCI6Imh0dHA6Ly90ZXh0dXJlcy5taW5lY3JhZnQubmV0L3RleHR1cmUvNjhkMjE4MzY0MDIxOGFiMzMwYWM1NmQyYWFiN2UyOWE5NzkwYTU0NWY2OTE2MTllMzg1NzhlYTRhNjlhZTBiNiJ9fX0=")
                                .setName("&4Summon Ghosts")
                                .addLoreLines("&7Summon Ghosts to distract all", "&7of the players!")),

                        new GameChestItem(GameChestItem.ItemType.FOOD, 12, new ItemBuilder(Material.SKULL_ITEM, 1, (byte) 3)
                                .setSkullOwnerNMS("eyJ0ZXh0dXJlcyI6eyJTS0lOIjp7InVybCI6Imh0dHA6Ly90ZXh0dXJlcy5taW5lY3JhZnQubmV0L3RleHR1cmUvZWQ2Y2FhNDYzNTVkZTEzMzEyNmE4YWU0ZWFiZTI0ZTA1OGUzNWFhM2JjNjIzMGYxNTA5YjRlMGVkOTYwMjZiZCJ9fX0=",
                                        SpookyMode.RED_UUID)
                                .setName("&cHealthy Pumpkin")
                                .addLoreLines("&7Yummy! Eat it to receive &cRegeneration")),
                        new GameChestItem(GameChestItem.ItemType.FOOD, 12, new ItemBuilder(Material.SKULL_ITEM, 1, (byte) 3)
                                .setSkullOwnerNMS("eyJ0ZXh0dXJlcyI6eyJTS0lOIjp7InVybCI6Imh0dHA6Ly90ZXh0dXJlcy5taW5lY3JhZnQubmV0L3RleHR1cmUvZDI1Y2U0NmI5YjAzMDU0MDhlM2U5MTI3ZTNhMzE3MGMzNTc1ZmQ1MDIxMmI3YzUxYTJlNzM4ZDM1OTJjZjAxZCJ9fX0=",
                                        SpookyMode.WHITE_UUID)
                                .setName("&fSpeedy Pumpkin")
                                .addLoreLines("&7Yummy! Eat it to receive &fSwiftness")),
                        new GameChestItem(GameChestItem.ItemType.FOOD, 12, new ItemBuilder(Material.SKULL_ITEM, 1, (byte) 3)
                                .setSkullOwnerNMS("eyJ0ZXh0dXJlcyI6eyJTS0lOIjp7InVybCI6Imh0dHA6Ly90ZXh0dXJlcy5taW5lY3JhZnQubmV0L3RleHR1cmUvY2UwNjIyZDAxY2ZkYWUzODZjYzdkZDgzNDI3Njc0YjQyMmY0NmQwYTU3ZTY3YTIwNjA3ZTZjYTRiOWFmM2IwMSJ9fX0=",
                                        SpookyMode.GREEN_UUID)
                                .setName("&aJumpy Pumpkin")
                                .addLoreLines("&7Yummy! Eat it to receive &aJump Boost")),
                        new GameChestItem(GameChestItem.ItemType.LEGGINGS, 5, new ItemBuilder(Material.LEATHER_LEGGINGS)
                                .setName("&6&lBlazing Leggings")
                                .addEnchant(Enchantment.DURABILITY, 3)
                                .setLeatherArmorColor(Color.fromRGB(214, 107, 13))
                                .addEnchant(Enchantment.PROTECTION_ENVIRONMENTAL, 5)
                                .addEnchant(Enchantment.PROTECTION_FIRE, 2)),
                        new GameChestItem(GameChestItem.ItemType.BOOTS, 3, new ItemBuilder(Material.LEATHER_BOOTS)
                                .setName("&6&lBlazing Boots")
                                .addEnchant(Enchantment.DURABILITY, 3)
                                .setLeatherArmorColor(Color.fromRGB(214, 107, 13))
                                .addEnchant(Enchantment.PROTECTION_ENVIRONMENTAL, 5)
                                .addEnchant(Enchantment.PROTECTION_FIRE, 2)),
                        new GameChestItem(GameChestItem.ItemType.SWORD, 5, new ItemBuilder(Material.IRON_SWORD)
                                .setName("&fAngelic Scythe")
                                .addUnsafeEnchantment(Enchantment.DAMAGE_ALL, 2)),

                        new GameChestItem(GameChestItem.ItemType.MISC, 5,
                                new ItemBuilder(Material.SKULL_ITEM, 1, (byte) 3)
                                        .setSkullOwnerNMS("eyJ0ZXh0dXJlcyI6eyJTS0lOIjp7InVybCI6Imh0dHA6Ly90ZXh0dXJlcy5taW5lY3JhZnQubmV0L3RleHR1cmUvOGRiNzExZmY1MmVlZGRhNTljNDM0YmIwMzE2OTc2M2Q3YzQwYjViODkxMjc3NzhmZWFjZDYzYWE5NGRmYyJ9fX0=")
                                        .setName("&6&lMystery Pumpkin")
                                        .setLore("&7Right click with this pumpkin to", "&7receive a random &e&lSpooky Pumpkin&7 to open in",
                                                "&7the lobbies to earn cosmetics!"))
                };
            // Pool 1 drops the bows and adds STONE blocks, flint and steel with TNT, the Mystery
            // Teleporter, the Wither King skull and the stone Pumpkin Slicer. It also carries the
            // Blazing chestplate and helmet. The Blazing set is therefore split across the two
            // pools, and neither pool offers all four pieces. Items found in both pools keep their
            // names but change numbers. The fishing rod's first number falls from 50 to 30 and the
            // ender pearl range from 4–6 to 2–4. The Spooky Creeper's number rises from 20 to 40,
            // and Summon Ghosts goes from 15 to 20.
            case 1:
                // The TNT stack size is this.random.nextInt(3) + 2, so 2 to 4, drawn from the
                // chest's own random when the array is built. For example, a roll of 0 gives 2 TNT
                // next to the flint and steel. The Wither King is the only skull here set to data
                // value 1, and it passes no texture. The purple, blue and yellow pumpkins each
                // pass their own SpookyMode UUID constant. None of them overlaps with the red,
                // white and green pumpkins of pool 0, so the six coloured pumpkins split three per
                // pool.
                return new GameChestItem[] {
                        new GameChestItem(GameChestItem.ItemType.BLOCKS, 50,16, 32, new ItemBuilder(Material.STONE)),
                        new GameChestItem(GameChestItem.ItemType.MISC, 30,4, 8, new ItemBuilder(Material.GOLDEN_CARROT)
                                .setName("&6Angelic Carrots")),
                        new GameChestItem(GameChestItem.ItemType.MISC, 10,
                                new ItemBuilder(Material.SKULL_ITEM)
                                        .setDurability((byte) 1)
                                        .setName("&5Wither King")
                                        .addUnsafeEnchantment(Enchantment.PROTECTION_ENVIRONMENTAL, 4)),
                        new GameChestItem(GameChestItem.ItemType.MISC, 20, 1, 2, new ItemBuilder(Material.SKULL_ITEM)
                                .setDurability((byte) 3)
                                .setName("&c&lBlood Rune")
                                .setLore("&7Right click with this rune", "&7to gain insane &4regeneration &7boost")
                                .setSkullOwnerNMS("eyJ0ZXh0dXJlcyI6eyJTS0lOIjp7InVybCI6Imh0dHA6Ly90ZXh0dXJlcy5taW5lY3JhZnQubmV0L3RleHR1cmUvOWMxZmU4MzlhOTA4YTA3MWNjNjNmMjY2ZmQ2MTQyYTEwNjA3M2ZkMjY5ZWRhMTJjMzJjMjM5ZjRkYmQwMzIyZiJ9fX0=")),
                        new GameChestItem(GameChestItem.ItemType.MISC, 30, 1, 1,
                                new ItemBuilder(Material.FISHING_ROD)),
                        new GameChestItem(GameChestItem.ItemType.FOOD, 30, 1, 2,
                                new ItemBuilder(Material.GOLDEN_APPLE).setName("&bCandy Apple")),
                        new GameChestItem(GameChestItem.ItemType.MISC, 40,
                                new ItemBuilder(Material.SNOW_BALL)
                                        .addEnchantGlow(Enchantment.DURABILITY, 1)
                                        .setName("&5Spooky Creeper")),
                        new GameChestItem(GameChestItem.ItemType.MISC, 30, 2, 4, new ItemBuilder(Material.ENDER_PEARL)),
                        new GameChestItem(GameChestItem.ItemType.MISC, 10, new ItemBuilder(Material.EYE_OF_ENDER)
                                .addEnchantGlow(Enchantment.DURABILITY, 1)
                                .setName("&dMystery Teleporter")),
                        new GameChestItem(GameChestItem.ItemType.MISC, 20, new ItemBuilder(Material.SKULL_ITEM, 1, (byte) 3)
                                .setSkullOwnerNMS("eyJ0ZXh0dXJlcyI6eyJTS0lOIjp7InVybCI6Imh0dHA6Ly90ZXh0dXJlcy5taW5lY3JhZnQubmV0L3RleHR1cmUvNjhkMjE4MzY0MDIxOGFiMzMwYWM1NmQyYWFiN2UyOWE5NzkwYTU0NWY2OTE2MTllMzg1NzhlYTRhNjlhZTBiNiJ9fX0=")
                                .setName("&4Summon Ghosts")
                                .addLoreLines("&7Summon Ghosts to distract all", "&7of the players!")),

                        new GameChestItem(GameChestItem.ItemType.FOOD, 8, new ItemBuilder(Material.SKULL_ITEM, 1, (byte) 3)
                                .setSkullOwnerNMS("eyJ0ZXh0dXJlcyI6eyJTS0lOIjp7InVybCI6Imh0dHA6Ly90ZXh0dXJlcy5taW5lY3JhZnQubmV0L3RleHR1cmUvOTVkN2FlZTRlOTdhZDg0MDk1ZjU1NDA1ZWUxMzA1ZDFmYzg1NTRjMzA5ZWRiMTJhMWRiODYzY2RlOWMxZWM4MCJ9fX0=",
                                        SpookyMode.PURPLE_UUID)
                                .setName("&5Pumpy Pumpkin")
                                .addLoreLines("&7Yummy! Eat it to receive &5Strength")),
                        new GameChestItem(GameChestItem.ItemType.FOOD, 12, new ItemBuilder(Material.SKULL_ITEM, 1, (byte) 3)
                                .setSkullOwnerNMS("eyJ0ZXh0dXJlcyI6eyJTS0lOIjp7InVybCI6Imh0dHA6Ly90ZXh0dXJlcy5taW5lY3JhZnQubmV0L3RleHR1cmUvMzlkZWUzYjU1ODMwZTg0YTk4ODZmZmViZDZmZThkNDk0M2ZhMTM1ZDIzYTdlZDFiNTNhNWJjMmEyMjU5YzU2In19fQ==",
                                        SpookyMode.BLUE_UUID)
                                .setName("&9Hasty Pumpkin")
                                .addLoreLines("&7Yummy! Eat it to receive &9Haste")),
                        new GameChestItem(GameChestItem.ItemType.FOOD, 6, new ItemBuilder(Material.SKULL_ITEM, 1, (byte) 3)
                                .setSkullOwnerNMS("eyJ0ZXh0dXJlcyI6eyJTS0lOIjp7InVybCI6Imh0dHA6Ly90ZXh0dXJlcy5taW5lY3JhZnQubmV0L3RleHR1cmUvNzU3Mzk5MzgxODE0NGFiMDQ2NWY5ZmZhODBiNGZhYzk4MDZiNjlmYzliNTBjOWEzNGQ1NTYzNWIwMzgxY2QxMiJ9fX0=",
                                        SpookyMode.YELLOW_UUID)
                                .setName("&eSoaky Pumpkin")
                                .addLoreLines("&7Yummy! Eat it to receive &eAbsorption")),

                        new GameChestItem(GameChestItem.ItemType.SWORD, 10, new ItemBuilder(Material.STONE_SWORD)
                                .setName("&6Pumpkin Slicer")
                                .addUnsafeEnchantment(Enchantment.DAMAGE_ALL, 2)),
                        new GameChestItem(GameChestItem.ItemType.MISC, 20, new ItemBuilder[]{
                                new ItemBuilder(Material.FLINT_AND_STEEL),
                                new ItemBuilder(Material.TNT).setAmount(this.random.nextInt(3) + 2)
                        }),

                        new GameChestItem(GameChestItem.ItemType.CHESTPLATE, 3,
                                new ItemBuilder(Material.LEATHER_CHESTPLATE)
                                        .setName("&6&lBlazing Chestplate")
                                        .setLeatherArmorColor(Color.fromRGB(214, 107, 13))
                                        .addEnchant(Enchantment.PROTECTION_ENVIRONMENTAL, 5)
                                        .addEnchant(Enchantment.DURABILITY, 3)
                                        .addEnchant(Enchantment.PROTECTION_FIRE, 2)),
                        new GameChestItem(GameChestItem.ItemType.HELMET, 5,
                                new ItemBuilder(Material.LEATHER_HELMET)
                                        .setName("&6&lBlazing Helmet")
                                        .setLeatherArmorColor(Color.fromRGB(214, 107, 13))
                                        .addEnchant(Enchantment.PROTECTION_ENVIRONMENTAL, 5)
                                        .addEnchant(Enchantment.DURABILITY, 3)
                                        .addEnchant(Enchantment.PROTECTION_FIRE, 2))
                };
            // Unreachable while variant comes from nextInt(2), which yields only 0 or 1. Callers
            // would receive null only if the bound were raised without adding a matching case.
            default: return null;
        }
    }
}
