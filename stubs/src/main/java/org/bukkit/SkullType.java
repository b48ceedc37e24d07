// Stand-in for Bukkit 1.8.8's org.bukkit.SkullType: the skull kinds in the order of their item data values.
package org.bukkit;

public enum SkullType {
    SKELETON,
    WITHER,
    ZOMBIE,
    PLAYER,
    CREEPER
}
