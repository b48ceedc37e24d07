package net.fenvolix.minigames.api.cosmetic.lobby;

import org.bukkit.Material;

/**
 * The armour slot a suit piece or head is worn in.
 */
public enum SuitArmor {
    HELMET, CHESTPLATE, LEGGINGS, BOOTS;

    /**
     * The slot of an item of the material: chestplates, leggings and boots by name, anything else
     * (helmets, skulls, blocks) on the head.
     */
    public static SuitArmor getByMaterial(Material material) {
        // A null material throws NullPointerException here. Only suffixes count, e.g.
        // DIAMOND_BOOTS gives BOOTS.
        String name = material.name();
        if (name.endsWith("_CHESTPLATE")) return CHESTPLATE;
        if (name.endsWith("_LEGGINGS")) return LEGGINGS;
        if (name.endsWith("_BOOTS")) return BOOTS;
        return HELMET;
    }
}
