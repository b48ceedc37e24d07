package net.fenvolix.minigames.core.utils;

import java.util.ArrayList;
import java.util.List;

import net.fenvolix.minigames.util.Schedulers;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;

/**
 * Static helpers for reading and setting blocks of a Bukkit world; it cannot be instantiated.
 */
public final class BlocksUtil {

    private BlocksUtil() {
    }

    /**
     * Every block whose offset from the centre's block lies within the radius, air included.
     * The list is a new one the caller may change.
     */
    public static List<Block> getSphereAround(Location center, int radius) {
        List<Block> blocks = new ArrayList<>();
        World world = center.getWorld();
        int centerX = center.getBlockX();
        int centerY = center.getBlockY();
        int centerZ = center.getBlockZ();
        for (int x = -radius; x <= radius; x++) {
            for (int y = -radius; y <= radius; y++) {
                for (int z = -radius; z <= radius; z++) {
                    // The test compares whole block offsets without roots. Radius 0 gives the
                    // centre block only, radius 1 gives 7 blocks (the centre and its six faces),
                    // and a negative radius gives an empty list.
                    if (x * x + y * y + z * z <= radius * radius) {
                        blocks.add(world.getBlockAt(centerX + x, centerY + y, centerZ + z));
                    }
                }
            }
        }
        return blocks;
    }

    /**
     * Sets the block without physics, so neighbours do not react (sand does not fall, water does
     * not flow in).
     */
    public static void setBlockSuperFast(Block block, Material material) {
        block.setType(material, false);
    }

    public static void setBlocksSuperFast(List<Block> blocks, Material material) {
        for (Block block : blocks) {
            setBlockSuperFast(block, material);
        }
    }

    /**
     * The location of the first block that is not air at or below the location, or null when
     * there is only air down to the bottom of the world.
     */
    public static Location getBlockUnder(Location location) {
        World world = location.getWorld();
        // The search begins with the location's own block and only covers heights from its y down
        // to 0.
        for (int y = location.getBlockY(); y >= 0; y--) {
            Block block = world.getBlockAt(location.getBlockX(), y, location.getBlockZ());
            // Only AIR counts as empty, so any other material, liquids included, ends the search.
            if (block.getType() != Material.AIR) {
                return block.getLocation();
            }
        }
        return null;
    }

    /**
     * Shows every online player the block as the material for the given ticks, then the real
     * block again; the world itself does not change.
     */
    public static void playoutBlockChange(Block block, Material material, byte data, int ticks) {
        Location location = block.getLocation();
        for (Player player : Bukkit.getOnlinePlayers()) {
            // data is the legacy block data byte sent together with the material.
            player.sendBlockChange(location, material, data);
        }
        Schedulers.runTaskLater(() -> {
            for (Player player : Bukkit.getOnlinePlayers()) {
                // Type and data are read when the task runs, so players see the block as it is
                // then. Players online only at that time also get the update.
                player.sendBlockChange(location, block.getType(), block.getData());
            }
        }, ticks);
    }

    /**
     * Clears the blocks within the radius around the entity, so a ridden effect mob never gets
     * stuck in the terrain.
     */
    public static void removeAround(Entity entity, int radius) {
        for (Block block : getSphereAround(entity.getLocation(), radius)) {
            // Air is skipped, so only solid blocks are set.
            if (block.getType() != Material.AIR) {
                setBlockSuperFast(block, Material.AIR);
            }
        }
    }
}
