package net.fenvolix.minigames.util;

import lombok.EqualsAndHashCode;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.World;

/**
 * A location that keeps its world by name and finds the world only when asked, so it can be
 * read from config before the world is loaded. Equal when world name, coordinates, yaw and pitch
 * are.
 */
@EqualsAndHashCode
public class LazyLocation {

    /**
     * Only the name is kept, because no World object exists before the world loads.
     */
    private final String world;
    private final double x;
    private final double y;
    private final double z;
    private final float yaw;
    private final float pitch;

    public LazyLocation(Location location) {
        // The location needs a world; its name is all that is kept of it.
        this(location.getWorld().getName(), location.getX(), location.getY(), location.getZ(), location.getYaw(), location.getPitch());
    }

    private LazyLocation(String world, double x, double y, double z, float yaw, float pitch) {
        this.world = world;
        this.x = x;
        this.y = y;
        this.z = z;
        this.yaw = yaw;
        this.pitch = pitch;
    }

    public static LazyLocation of(Location location) {
        return new LazyLocation(location);
    }

    /**
     * With block set, keeps only the block coordinates, so every location in a block gives the
     * same LazyLocation.
     */
    public static LazyLocation of(Location location, boolean block) {
        if (!block) {
            return of(location);
        }
        // Yaw and pitch are dropped too, e.g. 10.7, 64.2, -3.5 gives 10, 64, -4.
        return new LazyLocation(location.getWorld().getName(), location.getBlockX(), location.getBlockY(), location.getBlockZ(), 0F, 0F);
    }

    /**
     * Reads "world,x,y,z,yaw,pitch" without looking the world up; yaw and pitch may be left out.
     */
    public static LazyLocation getLocation(String serialized) {
        // Fewer than four parts throw ArrayIndexOutOfBoundsException; bad numbers throw
        // NumberFormatException.
        String[] parts = serialized.split(",");
        // Example: "arena,10.5,64,-3.5" gives yaw and pitch 0.
        return new LazyLocation(parts[0],
                Double.parseDouble(parts[1]),
                Double.parseDouble(parts[2]),
                Double.parseDouble(parts[3]),
                parts.length > 4 ? Float.parseFloat(parts[4]) : 0F,
                parts.length > 5 ? Float.parseFloat(parts[5]) : 0F);
    }

    /**
     * The location in its world, or null while the world is not loaded.
     */
    public Location getLocation() {
        // Looked up on every call, so a world loaded later is found and an unloaded one gives
        // null.
        World bukkitWorld = Bukkit.getWorld(this.world);
        if (bukkitWorld == null) {
            return null;
        }
        // A new Location each time, so callers may change it freely.
        return new Location(bukkitWorld, this.x, this.y, this.z, this.yaw, this.pitch);
    }
}
