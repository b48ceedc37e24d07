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
    TNT,
    BEDROCK,
    STONE,
    GRASS,
    CHEST,
    WORKBENCH,
    FURNACE,
    BURNING_FURNACE,
    PUMPKIN,
    ARROW,
    WOOD_SWORD,
    STONE_SWORD,
    IRON_SWORD,
    GOLD_SWORD,
    DIAMOND_SWORD,
    WOOD_AXE,
    IRON_AXE,
    GOLD_AXE,
    CHAINMAIL_HELMET,
    CHAINMAIL_CHESTPLATE,
    CHAINMAIL_LEGGINGS,
    CHAINMAIL_BOOTS,
    IRON_HELMET,
    IRON_CHESTPLATE,
    IRON_LEGGINGS,
    IRON_BOOTS,
    DIAMOND_HELMET,
    DIAMOND_LEGGINGS,
    DIAMOND_BOOTS,
    GOLD_CHESTPLATE,
    GOLD_BOOTS
;

    /**
     * Bukkit 1.8.8's numeric id, which particle packets carry for block and item particles; the
     * stand-in knows the ids of the materials the project shows as particles, -1 for the others.
     */
    @Deprecated
    public int getId() {
        switch (this) {
            case STONE:
                return 1;
            case GRASS:
                return 2;
            case BEDROCK:
                return 7;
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

    /**
     * Whether the material is a block players and mobs stand on and cannot pass, as Bukkit 1.8.8
     * lists them, for the materials the stand-in knows.
     */
    public boolean isSolid() {
        switch (this) {
            case STAINED_CLAY:
            case BARRIER:
            case ICE:
            case GLASS:
            case SIGN_POST:
            case WALL_SIGN:
            case ENDER_CHEST:
            case REDSTONE_BLOCK:
            case BED_BLOCK:
            case TNT:
            case BEDROCK:
            case STONE:
            case GRASS:
            case CHEST:
            case WORKBENCH:
            case FURNACE:
            case BURNING_FURNACE:
            case PUMPKIN:
                return true;
            default:
                return false;
        }
    }
}
