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
    LEATHER_BOOTS
}
