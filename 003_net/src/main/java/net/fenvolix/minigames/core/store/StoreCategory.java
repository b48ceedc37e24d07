/*
 * Defines the tiles of the top-level store menu. Each constant pairs a display name and an icon
 * with the CategoryMenu that lists its ShopItem entries. StoreMenu walks CACHE in declaration
 * order, so the order of the constants is the order of the tiles in its slots.
 */
package net.fenvolix.minigames.core.store;

import lombok.Getter;

import net.fenvolix.minigames.util.ItemBuilder;

import org.bukkit.Material;
import org.bukkit.SkullType;

@Getter
public enum StoreCategory {

    /**
     * Built with an empty CategoryMenu. StoreMenu never opens this menu and instead gives the tile
     * a direct store link.
     */
    CRYSTAL_RANK("Crystal Rank",
            Material.NETHER_STAR,
            new CategoryMenu("Crystal Rank")),

    RANKS("Ranks",
            Material.PAPER,
            new CategoryMenu("Ranks",
                    ShopItem.RANK_IRON,
                    ShopItem.RANK_GOLD,
                    ShopItem.RANK_DIAMOND
            )
    ),

    RANK_UPGRADES("Rank Upgrades",
            Material.EMPTY_MAP,
            new CategoryMenu("Rank Upgrades",
                    ShopItem.RANK_UPGRADE_SILVER,
                    ShopItem.RANK_UPGRADE_GOLD
            )
    ),

    BOOSTERS("Network Boosters",
            Material.EXP_BOTTLE,
            new CategoryMenu("Boosters",
                    ShopItem.BOOSTER_SKYWARS,
                    ShopItem.BOOSTER_BEDWARS,
                    ShopItem.BOOSTER_GLOBAL
            )
    ),

    LOOT_BOXES("Loot Boxes",
            new ItemBuilder(Material.SKULL_ITEM, 1, (byte)SkullType.PLAYER.ordinal()).setSkullOwnerNMS(
                    "eyJ0ZXh0dXJlcyI6eyJTS0lOIjp7InVybCI6Imh0dHA6Ly90ZXh0dXJlcy5taW5lY3JhZnQubmV0L3RleHR1cmUvYzNiZGJhZWRkN2Q2NDQ0ZTc5YWE4MjIyZjg5ODEyNDAyMDRjYzNjYzFjOTY1NTExODY4NzYxOGRiOGNlYyJ9fX0="
            ),
            new CategoryMenu("Loot Boxes",
                    ShopItem.LOOTBOX_RARE,
                    ShopItem.LOOTBOX_EPIC,
                    ShopItem.LOOTBOX_LEGENDARY
            )
    )
    ;

    /**
     * values() returns a fresh array on each call, so StoreMenu iterates this one array instead.
     */
    public static final StoreCategory[] CACHE = values();

    private final String name;

    private final ItemBuilder itemBuilder;
    private final CategoryMenu menu;

    StoreCategory(String name, ItemBuilder itemBuilder, CategoryMenu menu) {
        this.name = name;
        this.menu = menu;
        this.itemBuilder = itemBuilder.setName("&e&l" + this.getName());
    }

    /**
     * A convenience form that wraps a bare Material in a new ItemBuilder.
     */
    StoreCategory(String name, Material material, CategoryMenu menu) {
        this(name,
                new ItemBuilder(material),
                menu);
    }

}
