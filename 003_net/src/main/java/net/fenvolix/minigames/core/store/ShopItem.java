/*
 * Lists the products the in-game store offers. Each has a price shown in euros, a display name,
 * the web store address to open, an icon builder and lore lines written with '&' colour codes.
 * CategoryMenu reads these through the Lombok getters to build tiles and the click message, and
 * StoreCategory groups the constants into categories. The constants are built once when the enum
 * loads, so each icon ItemBuilder is a single object shared by every viewer.
 */
package net.fenvolix.minigames.core.store;

import lombok.Getter;

import net.fenvolix.minigames.util.ItemBuilder;

import org.bukkit.Material;
import org.bukkit.SkullType;

@Getter
public enum ShopItem {

    /**
     * The three plain rank constants share one store link, so any of them opens the same page.
     * Only price, name, icon and the rank line of the lore tell them apart.
     */
    RANK_IRON(10.00D,
            "Iron Rank",
            "https://store.games.example/category/663664",
            new ItemBuilder(Material.IRON_INGOT),
            new String[]{
                    "&7A rank is permanent and active",
                    "&7in all of the minigames.",
                    "&7Upgrade your rank to gain extra perks.",
                    "&7This item will give you &6Bronze &7rank",
                    "&7once it has been purchased."
            }
    ),

    RANK_GOLD(30.00D,
            "Gold Rank",
            "https://store.games.example/category/663664",
            new ItemBuilder(Material.GOLD_INGOT),
            new String[]{
                    "&7A rank is permanent and active",
                    "&7in all of the minigames.",
                    "&7Upgrade your rank to gain extra perks.",
                    "&7This item will give you &fSilver &7rank",
                    "&7once it has been purchased."
            }
    ),

    RANK_DIAMOND(75.00D,
            "Diamond Rank",
            "https://store.games.example/category/663664",
            new ItemBuilder(Material.DIAMOND),
            new String[]{
                    "&7A rank is permanent and active",
                    "&7in all of the minigames.",
                    "&7Upgrade your rank to gain extra perks.",
                    "&7This item will give you &eGold &7rank",
                    "&7once it has been purchased."
            }
    ),

    /**
     * Its price of 20.00 equals RANK_GOLD's 30.00 less RANK_IRON's 10.00. It appears under
     * RANK_UPGRADES with RANK_UPGRADE_GOLD, and the two share one link.
     */
    RANK_UPGRADE_SILVER(20.00D,
            "Iron ➔ Gold Rank",
            "https://store.games.example/category/787553",
            new ItemBuilder(Material.GOLD_INGOT),
            new String[]{
                    "&7A rank is permanent and active",
                    "&7in all of the minigames.",
                    "&7Upgrade your rank to gain extra perks.",
                    "&7This item will give you &fSilver &7rank",
                    "&7once it has been purchased."
            }
    ),

    /**
     * Priced at 45.00, which is RANK_DIAMOND's 75.00 less RANK_GOLD's 30.00.
     */
    RANK_UPGRADE_GOLD(45.00D,
            "Gold ➔ Diamond Rank",
            "https://store.games.example/category/787553",
            new ItemBuilder(Material.DIAMOND),
            new String[]{
                    "&7A rank is permanent and active",
                    "&7in all of the minigames.",
                    "&7Upgrade your rank to gain extra perks.",
                    "&7This item will give you &eGold &7rank",
                    "&7once it has been purchased."
            }
    ),

    /**
     * The three booster constants share one link and the same lore, except for the game named in
     * the sixth line.
     */
    BOOSTER_SKYWARS(10.00D,
            "x2 SkyWars Booster (60 minutes)",
            "https://store.games.example/category/1350911",
            new ItemBuilder(Material.BOW),
            new String[]{
                    "&7When you have an active booster you will",
                    "&7not only boost the players their coins income",
                    "&7but you can also receive tips from players",
                    "&7for being so generous, which will give",
                    "&7you even more coins.",
                    "&7This booster can be applied on &6SkyWars &7and",
                    "&7will give &6x2 coins &7for &660 minutes&7."
            }
    ),

    BOOSTER_BEDWARS(10.00D,
            "x2 BedWars Booster (60 minutes)",
            "https://store.games.example/category/1350911",
            new ItemBuilder(Material.BED),
            new String[]{
                    "&7When you have an active booster you will",
                    "&7not only boost the players their coins income",
                    "&7but you can also receive tips from players",
                    "&7for being so generous, which will give",
                    "&7you even more coins.",
                    "&7This booster can be applied on &6BedWars &7and",
                    "&7will give &6x2 coins &7for &660 minutes&7."
            }
    ),

    /**
     * Costs 7.50 more than either single-game booster.
     */
    BOOSTER_GLOBAL(17.50D,
            "x2 Global Booster (60 minutes)",
            "https://store.games.example/category/1350911",
            new ItemBuilder(Material.BREWING_STAND_ITEM),
            new String[]{
                    "&7When you have an active booster you will",
                    "&7not only boost the players their coins income",
                    "&7but you can also receive tips from players",
                    "&7for being so generous, which will give",
                    "&7you even more coins.",
                    "&7This booster can be applied on &6all minigames &7and",
                    "&7will give &6x2 coins &7for &660 minutes&7."
            }
    ),

    /**
     * Loot box icons are player heads. The builder is given SKULL_ITEM, 1 and SkullType.PLAYER's
     * ordinal cast to byte, and setSkullOwnerNMS receives a fixed texture string. The lore counts
     * add up to the ten boxes in the name (5 + 2 + 3).
     */
    LOOTBOX_RARE(5.00D,
            "Rare Loot Box Bundle (10 Boxes)",
            "https://store.games.example/category/1350968",
            new ItemBuilder(Material.SKULL_ITEM, 1, (byte)SkullType.PLAYER.ordinal()).setSkullOwnerNMS(
                    "eyJ0ZXh0dXJlcyI6eyJTS0lOIjp7InVybCI6Imh0dHA6Ly90ZXh0dXJlcy5taW5lY3JhZnQubmV0L3RleHR1cmUvODZlYzZkYmYzNDc5MmI4YWVlYmM4NWQ3ZDAzMTZhYTAzYjJhYTJmZGZiYWMzNjAzZjlhYzQ0YzE3Y2M1NWRjYiJ9fX0="
            ),
            new String[]{
                    "&7Loot Boxes contain cosmetics that you can use",
                    "&7in minigame lobbies.",
                    "&7This bundle will give you:",
                    " &8▪ &b5 Rare Loot Boxes",
                    " &8▪ &a2 Common Loot Boxes",
                    " &8▪ &73 Default Loot Boxes"
            }
    ),

    /**
     * The lore counts 5 + 5 + 3 + 7 give the 20 boxes named in the title.
     */
    LOOTBOX_EPIC(10.00D,
            "Epic Loot Box Bundle (20 Boxes)",
            "https://store.games.example/category/1350968",
            new ItemBuilder(Material.SKULL_ITEM, 1, (byte)SkullType.PLAYER.ordinal()).setSkullOwnerNMS(
                    "eyJ0ZXh0dXJlcyI6eyJTS0lOIjp7InVybCI6Imh0dHA6Ly90ZXh0dXJlcy5taW5lY3JhZnQubmV0L3RleHR1cmUvMzY3N2U2NWRmMjk5OWQwMzE5ZmRiY2JhM2MwOTJmMTYwYjk5YjRiNDY3OTgzYWY4MWZjZmExZWI0NWQzOWEzIn19fQ=="
            ),
            new String[]{
                    "&7Loot Boxes contain cosmetics that you can use",
                    "&7in minigame lobbies.",
                    "&7This bundle will give you:",
                    " &8▪ &d5 Epic Loot Boxes",
                    " &8▪ &b5 Rare Loot Boxes",
                    " &8▪ &a3 Common Loot Boxes",
                    " &8▪ &77 Default Loot Boxes"
            }
    ),

    /**
     * The counts 1 + 5 + 8 + 8 + 8 + 10 make the 40 boxes in the name. Its texture string is the
     * same one StoreCategory.LOOT_BOXES uses for its category tile.
     */
    LOOTBOX_LEGENDARY(25.00D,
            "Legendary Bundle (40 Boxes)",
            "https://store.games.example/category/1350968",
            new ItemBuilder(Material.SKULL_ITEM, 1, (byte)SkullType.PLAYER.ordinal()).setSkullOwnerNMS(
                    "eyJ0ZXh0dXJlcyI6eyJTS0lOIjp7InVybCI6Imh0dHA6Ly90ZXh0dXJlcy5taW5lY3JhZnQubmV0L3RleHR1cmUvYzNiZGJhZWRkN2Q2NDQ0ZTc5YWE4MjIyZjg5ODEyNDAyMDRjYzNjYzFjOTY1NTExODY4NzYxOGRiOGNlYyJ9fX0="
            ),
            new String[]{
                    "&7Loot Boxes contain cosmetics that you can use",
                    "&7in minigame lobbies.",
                    "&7This bundle will give you:",
                    " &8▪ &c1 Mythical Loot Box",
                    " &8▪ &65 Legendary Loot Boxes",
                    " &8▪ &d8 Epic Loot Boxes",
                    " &8▪ &b8 Rare Loot Boxes",
                    " &8▪ &a8 Common Loot Boxes",
                    " &8▪ &710 Default Loot Boxes"
            }
    ),
    ;

    /**
     * Read only through getPrice, which CategoryMenu formats with FormatUtil.format and a trailing
     * " EUR". The shown click handler only sends the link and does not use the price.
     */
    private final double price;

    /**
     * Used for the tile title, prefixed with '&e&l', and in the "Purchasing" chat line.
     */
    private final String name;
    private final String storeLink;

    /**
     * Shared by every menu that shows this item; CategoryMenu calls clone() on it before adding
     * name and lore.
     */
    private final ItemBuilder icon;
    /**
     * Lore lines with '&' colour codes, placed before the price and click-hint lines that
     * CategoryMenu appends.
     */
    private final String[] desc;

    /**
     * Stores the values as given, with no checks; a null icon would fail only when
     * CategoryMenu.open calls clone() on it.
     */
    ShopItem(double price,
             String name,
             String storeLink,
             ItemBuilder icon,
             String[] desc) {
        this.price = price;
        this.name = name;
        this.storeLink = storeLink;
        this.icon = icon;
        this.desc = desc;
    }
}
