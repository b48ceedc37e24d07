// Stand-in for Bukkit 1.8.8's org.bukkit.block.banner.PatternType: the banner patterns the project names.
package org.bukkit.block.banner;

public enum PatternType {
    BORDER,
    CREEPER,
    CURLY_BORDER,
    DIAGONAL_LEFT_MIRROR,
    FLOWER,
    MOJANG,
    SQUARE_TOP_LEFT,
    TRIANGLES_TOP
}
