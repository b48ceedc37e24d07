// Stand-in for CraftBukkit 1.8.8's org.bukkit.craftbukkit.v1_8_R3.CraftWorldBorder: a world's border, its centre,
// size and the damage it deals outside. The host stand-in keeps the values; nothing is kept in by it.
package org.bukkit.craftbukkit.v1_8_R3;

import org.bukkit.Location;
import org.bukkit.WorldBorder;

public class CraftWorldBorder implements WorldBorder {
    private final CraftWorld world;
    private double centerX;
    private double centerZ;
    private double size = 60000000;

    public CraftWorldBorder(CraftWorld world) {
        this.world = world;
    }

    @Override
    public Location getCenter() {
        return new Location(world, centerX, 0, centerZ);
    }

    @Override
    public void setCenter(Location location) {
        this.centerX = location.getX();
        this.centerZ = location.getZ();
    }

    @Override
    public double getSize() {
        return size;
    }

    @Override
    public void setSize(double newSize) {
        this.size = newSize;
    }

    /**
     * Takes the new size at once (the host stand-in does not move it over time).
     */
    @Override
    public void setSize(double newSize, long seconds) {
        this.size = newSize;
    }

    /**
     * The border hurts nobody in the host stand-in.
     */
    @Override
    public void setDamageAmount(double damage) {
    }
}
