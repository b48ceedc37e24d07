// Stand-in for Bukkit 1.8.8's org.bukkit.entity.EntityType: only the entity types the project names.
package org.bukkit.entity;

public enum EntityType {
    ARMOR_STAND,
    ARROW,
    BAT,
    FIREBALL,
    GUARDIAN,
    HORSE,
    IRON_GOLEM,
    PLAYER,
    PRIMED_TNT,
    SILVERFISH,
    VILLAGER,
    WOLF,
    // The types the host stand-in's entities have.
    BLAZE,
    CAVE_SPIDER,
    CHICKEN,
    COW,
    CREEPER,
    DROPPED_ITEM,
    EGG,
    ENDER_DRAGON,
    ENDERMAN,
    ENDERMITE,
    FALLING_BLOCK,
    FIREWORK,
    FISHING_HOOK,
    GHAST,
    LIGHTNING,
    MAGMA_CUBE,
    OCELOT,
    PIG,
    PIG_ZOMBIE,
    RABBIT,
    SHEEP,
    SKELETON,
    SMALL_FIREBALL,
    SNOWBALL,
    SNOWMAN,
    SPIDER,
    SQUID,
    WITCH,
    WITHER,
    WITHER_SKULL,
    ZOMBIE
    ;

    /**
     * Bukkit 1.8.8's numeric type id, which a spawn egg carries as its durability; the stand-in
     * knows the ids of the types the project names, -1 for the others.
     */
    @Deprecated
    public short getTypeId() {
        switch (this) {
            case FIREBALL:
                return 12;
            case PRIMED_TNT:
                return 20;
            case ARMOR_STAND:
                return 30;
            case SILVERFISH:
                return 60;
            case BAT:
                return 65;
            case GUARDIAN:
                return 68;
            case WOLF:
                return 95;
            case IRON_GOLEM:
                return 99;
            case HORSE:
                return 100;
            case VILLAGER:
                return 120;
            // Here ARROW, ZOMBIE and others give -1; Bukkit gives each its id.
            default:
                return -1;
        }
    }
}
