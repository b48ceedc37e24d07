/*
 * Reduces two corners, given in any order, to per-axis minimum and maximum block coordinates once
 * at construction, so getBlocks can walk each axis upward with inclusive bounds.
 */
package net.fenvolix.minigames.core.utils;

import java.util.ArrayList;
import java.util.List;

import net.fenvolix.minigames.util.LazyLocation;

import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.block.Block;

/**
 * The box of blocks between two corners, both corners included.
 */
public class Cuboid {

    private final World world;
    private final int minX;
    private final int minY;
    private final int minZ;
    private final int maxX;
    private final int maxY;
    private final int maxZ;

    /**
     * The corners' worlds are looked up now, so both must be loaded; the box lies in the first
     * corner's world.
     */
    public Cuboid(LazyLocation corner1, LazyLocation corner2) {
        Location first = corner1.getLocation();
        Location second = corner2.getLocation();
        this.world = first.getWorld();
        // Example: corners (5,70,-2) and (1,64,3) give a minimum of (1,64,-2) and a maximum of
        // (5,70,3).
        this.minX = Math.min(first.getBlockX(), second.getBlockX());
        this.minY = Math.min(first.getBlockY(), second.getBlockY());
        this.minZ = Math.min(first.getBlockZ(), second.getBlockZ());
        this.maxX = Math.max(first.getBlockX(), second.getBlockX());
        this.maxY = Math.max(first.getBlockY(), second.getBlockY());
        this.maxZ = Math.max(first.getBlockZ(), second.getBlockZ());
    }

    /**
     * For that example the list holds 5 × 7 × 6 = 210 blocks, with x outermost and z innermost. A
     * new list is built on every call.
     */
    public List<Block> getBlocks() {
        List<Block> blocks = new ArrayList<>();
        for (int x = this.minX; x <= this.maxX; x++) {
            for (int y = this.minY; y <= this.maxY; y++) {
                for (int z = this.minZ; z <= this.maxZ; z++) {
                    blocks.add(this.world.getBlockAt(x, y, z));
                }
            }
        }
        return blocks;
    }
}
