// Stand-in for CraftBukkit 1.8.8's org.bukkit.craftbukkit.v1_8_R3.util.CraftMagicNumbers: the NMS block kind of a
// Bukkit block.
package org.bukkit.craftbukkit.v1_8_R3.util;

import java.util.EnumMap;
import java.util.Map;

import net.minecraft.server.v1_8_R3.Block;

import org.bukkit.Material;

public final class CraftMagicNumbers {
    private static final Map<Material, Block> BLOCKS = new EnumMap<>(Material.class);

    private CraftMagicNumbers() {
    }

    public static Block getBlock(org.bukkit.block.Block block) {
        // Each Material gets one blank NMS Block here, not the game's own block kind.
        return BLOCKS.computeIfAbsent(block.getType(), type -> new Block());
    }
}
