// Stand-in for the common plug-in's region: a named cuboid of one world, between two corner blocks (both inside).
package net.syneren.common.listeners.region;

import org.bukkit.Location;

public class Region {
    private final String id;
    private final String world;
    private final int[] min;
    private final int[] max;

    public Region(String id, String world, int[] corner, int[] other) {
        this.id = id;
        this.world = world;
        this.min = new int[]{Math.min(corner[0], other[0]), Math.min(corner[1], other[1]), Math.min(corner[2], other[2])};
        this.max = new int[]{Math.max(corner[0], other[0]), Math.max(corner[1], other[1]), Math.max(corner[2], other[2])};
    }

    public String getId() {
        return id;
    }

    /**
     * Whether the location's block is in the region.
     */
    public boolean contains(Location location) {
        return location.getWorld() != null && location.getWorld().getName().equalsIgnoreCase(world)
                && location.getBlockX() >= min[0] && location.getBlockX() <= max[0]
                && location.getBlockY() >= min[1] && location.getBlockY() <= max[1]
                && location.getBlockZ() >= min[2] && location.getBlockZ() <= max[2];
    }
}
