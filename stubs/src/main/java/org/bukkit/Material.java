// Stand-in for Bukkit 1.8.8's org.bukkit.Material: only the materials the project's built code names.
package org.bukkit;

public enum Material {
    AIR,
    GOLD_NUGGET,
    POTION,
    SKULL_ITEM,
    LEATHER_HELMET,
    LEATHER_CHESTPLATE,
    LEATHER_LEGGINGS,
    LEATHER_BOOTS,
    STAINED_CLAY,
    BARRIER,
    BED,
    BOOK,
    BOW,
    BREWING_STAND_ITEM,
    COMPASS,
    DIAMOND,
    EMPTY_MAP,
    EXP_BOTTLE,
    GOLDEN_APPLE,
    GOLD_INGOT,
    ICE,
    IRON_INGOT,
    NETHER_STAR,
    PAPER,
    STATIONARY_WATER,
    WATCH,
    WATER,
    SIGN_POST,
    WALL_SIGN,
    INK_SACK,
    GLASS,
    GHAST_TEAR,
    ENDER_CHEST,
    REDSTONE_BLOCK,
    BED_BLOCK,
    ROTTEN_FLESH,
    MONSTER_EGG,
    TNT
;

    /**
     * Bukkit 1.8.8's numeric id, which particle packets carry for block and item particles; the
     * stand-in knows the ids of the materials the project shows as particles, -1 for the others.
     */
    @Deprecated
    public int getId() {
        switch (this) {
            case WATER:
                return 8;
            case BED_BLOCK:
                return 26;
            case ICE:
                return 79;
            case REDSTONE_BLOCK:
                return 152;
            case INK_SACK:
                return 351;
            case ROTTEN_FLESH:
                return 367;
            default:
                return -1;
        }
    }
}
