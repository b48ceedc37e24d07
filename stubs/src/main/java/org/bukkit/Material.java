// Stand-in for Bukkit 1.8.8's org.bukkit.Material: only the materials the project's built code names.
package org.bukkit;

/**
 * Only these constants exist, in an order unlike Bukkit's, so ordinal() and values() differ from
 * the real enum. Bukkit's getMaterial and matchMaterial lookups, stored ids, stack sizes and data
 * classes are absent here.
 */
public enum Material {
    AIR,
    GOLD_NUGGET,
    POTION,
    SKULL_ITEM,
    // The block a placed head is.
    SKULL,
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
    GOLD_BOOTS,
    ANVIL,
    BAKED_POTATO,
    BLAZE_POWDER,
    BLAZE_ROD,
    BONE,
    BREAD,
    COAL,
    COAL_BLOCK,
    COAL_ORE,
    COOKED_BEEF,
    COOKED_CHICKEN,
    COOKIE,
    DIAMOND_BLOCK,
    DIAMOND_ORE,
    DIODE,
    EGG,
    ENDER_PEARL,
    EYE_OF_ENDER,
    FIRE,
    GLASS_BOTTLE,
    GOLDEN_CARROT,
    GOLD_BLOCK,
    GOLD_RECORD,
    GREEN_RECORD,
    IRON_BLOCK,
    IRON_ORE,
    LOG,
    LOG_2,
    MELON,
    MELON_BLOCK,
    MELON_SEEDS,
    MUSHROOM_SOUP,
    NETHER_BRICK_ITEM,
    NETHER_STALK,
    PISTON_BASE,
    PISTON_STICKY_BASE,
    POISONOUS_POTATO,
    PORK,
    PRISMARINE,
    PRISMARINE_CRYSTALS,
    PRISMARINE_SHARD,
    RABBIT_STEW,
    RECORD_3,
    RECORD_4,
    RECORD_5,
    RECORD_6,
    RECORD_7,
    RECORD_8,
    RECORD_9,
    RECORD_10,
    RECORD_11,
    RECORD_12,
    REDSTONE,
    REDSTONE_COMPARATOR,
    REDSTONE_TORCH_ON,
    RED_ROSE,
    SADDLE,
    SEA_LANTERN,
    SNOW_BALL,
    SPECKLED_MELON,
    STAINED_GLASS,
    STANDING_BANNER,
    TORCH,
    WEB,
    WOOD,
    WOOL,
    YELLOW_FLOWER,
    EMERALD,
    SPONGE,
    BEACON,
    CLAY_BRICK,
    DEAD_BUSH,
    DIAMOND_AXE,
    DIAMOND_PICKAXE,
    DOUBLE_PLANT,
    EMERALD_BLOCK,
    ENDER_STONE,
    FEATHER,
    FIREBALL,
    GOLD_PICKAXE,
    IRON_PICKAXE,
    LADDER,
    LONG_GRASS,
    OBSIDIAN,
    SHEARS,
    SIGN,
    STAINED_GLASS_PANE,
    STICK,
    STONE_AXE,
    STONE_PICKAXE,
    TRIPWIRE_HOOK,
    WATER_BUCKET,
    WOOD_PICKAXE,
    BIRCH_DOOR_ITEM,
    IRON_PLATE,
    RABBIT_FOOT,
    DIAMOND_CHESTPLATE,
    DIAMOND_HOE,
    ENCHANTMENT_TABLE,
    FIREWORK_CHARGE,
    FISHING_ROD,
    FLINT_AND_STEEL,
    GLOWSTONE_DUST,
    GOLD_HELMET,
    GOLD_LEGGINGS,
    GOLD_SPADE,
    GRILLED_PORK,
    JACK_O_LANTERN,
    LAVA,
    LAVA_BUCKET,
    MAGMA_CREAM,
    SLIME_BALL,
    SNOW_BLOCK,
    STRING,
    // The lobby's materials.
    APPLE,
    BANNER,
    BUCKET,
    CAULDRON_ITEM,
    DRAGON_EGG,
    ENCHANTED_BOOK,
    ENDER_PORTAL_FRAME,
    FIREWORK,
    GOLD_PLATE,
    ITEM_FRAME,
    JUKEBOX,
    LEASH,
    MAP,
    NAME_TAG,
    NETHER_BRICK,
    NOTE_BLOCK,
    PACKED_ICE,
    QUARTZ,
    SAND,
    SNOW,
    SPIDER_EYE,
    SULPHUR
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
            case GLASS:
                return 20;
            case BED_BLOCK:
                return 26;
            case STAINED_GLASS:
                return 95;
            case ICE:
                return 79;
            case REDSTONE_BLOCK:
                return 152;
            case INK_SACK:
                return 351;
            case ROTTEN_FLESH:
                return 367;
            // Bukkit returns each material's own non-negative id; this stub returns -1 for any
            // material not listed above.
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
            case ANVIL:
            case COAL_BLOCK:
            case COAL_ORE:
            case DIAMOND_BLOCK:
            case DIAMOND_ORE:
            case GOLD_BLOCK:
            case IRON_BLOCK:
            case IRON_ORE:
            case LOG:
            case LOG_2:
            case MELON_BLOCK:
            case PISTON_BASE:
            case PISTON_STICKY_BASE:
            case PRISMARINE:
            case SEA_LANTERN:
            case STAINED_GLASS:
            case STANDING_BANNER:
            case WOOD:
            case WOOL:
            case SPONGE:
            case BEACON:
            case EMERALD_BLOCK:
            case ENDER_STONE:
            case OBSIDIAN:
            case STAINED_GLASS_PANE:
            case ENCHANTMENT_TABLE:
            case JACK_O_LANTERN:
            case SNOW_BLOCK:
            case DRAGON_EGG:
            case ENDER_PORTAL_FRAME:
            case JUKEBOX:
            case NETHER_BRICK:
            case NOTE_BLOCK:
            case PACKED_ICE:
            case SAND:
                return true;
            // Bukkit 1.8.8 also counts the gold and iron pressure plates as solid. Here they fall
            // through to false and count as blocks only through isBlock's own list.
            default:
                return false;
        }
    }

    /**
     * Whether the material is a block (Bukkit 1.8.8's ids below 256) rather than an item only.
     */
    public boolean isBlock() {
        switch (this) {
            case AIR:
            case WATER:
            case STATIONARY_WATER:
            case FIRE:
            case TORCH:
            case REDSTONE_TORCH_ON:
            case RED_ROSE:
            case YELLOW_FLOWER:
            case WEB:
            case DEAD_BUSH:
            case DOUBLE_PLANT:
            case LADDER:
            case LONG_GRASS:
            case TRIPWIRE_HOOK:
            case IRON_PLATE:
            case GOLD_PLATE:
            case LAVA:
            case SKULL:
            case SNOW:
                return true;
            default:
                return isSolid();
        }
    }

    /**
     * The uses a tool, weapon or piece of armour lasts in vanilla 1.8 (a piece of armour: 11, 16,
     * 15 or 13 for helmet, chestplate, leggings or boots, times 5 for leather, 7 gold, 15 chain or
     * iron, 33 diamond); 0 for the rest.
     */
    public short getMaxDurability() {
        String name = name();
        if (this == SHEARS) {
            return 238;
        }
        if (this == BOW) {
            return 384;
        }
        String tier = name.substring(0, Math.max(0, name.indexOf('_')));
        if (name.endsWith("_SWORD") || name.endsWith("_AXE") || name.endsWith("_PICKAXE") || name.endsWith("_SPADE")
                || name.endsWith("_HOE")) {
            switch (tier) {
                case "WOOD":
                    return 59;
                case "STONE":
                    return 131;
                case "IRON":
                    return 250;
                case "GOLD":
                    return 32;
                case "DIAMOND":
                    return 1561;
                default:
                    return 0;
            }
        }
        int piece = name.endsWith("_HELMET") ? 11 : name.endsWith("_CHESTPLATE") ? 16 : name.endsWith("_LEGGINGS") ? 15
                : name.endsWith("_BOOTS") ? 13 : 0;
        switch (tier) {
            case "LEATHER":
                return (short) (piece * 5);
            case "GOLD":
                return (short) (piece * 7);
            case "CHAINMAIL":
            case "IRON":
                return (short) (piece * 15);
            case "DIAMOND":
                return (short) (piece * 33);
            default:
                // FISHING_ROD and FLINT_AND_STEEL match no suffix or tier and end here with 0,
                // where Bukkit gives each 64 uses. For example, FISHING_ROD yields tier "FISHING"
                // and piece 0.
                return 0;
        }
    }
}
