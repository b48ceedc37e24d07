package net.fenvolix.minigames.core.utils;

import java.util.Arrays;

import org.bukkit.Bukkit;
import org.bukkit.Location;

/**
 * Locations as "world_x_y_z_yaw_pitch", e.g. "lobby_0.5_60.0_0.5_0.0_0.0", the form the lobby and
 * Halloween configs keep.
 */
public final class LocationSerializer {

    private LocationSerializer() {
    }

    public static String serialize(Location location) {
        return location.getWorld().getName() + "_" + location.getX() + "_" + location.getY() + "_" + location.getZ()
                + "_" + location.getYaw() + "_" + location.getPitch();
    }

    /**
     * Reads a location written by serialize; the last five parts are the numbers, so a world name
     * may itself hold underscores. The world is looked up by name and is null when not loaded.
     */
    public static Location deserialize(String serialized) {
        String[] parts = serialized.split("_");
        int numbers = parts.length - 5;
        String world = String.join("_", Arrays.copyOfRange(parts, 0, numbers));
        return new Location(Bukkit.getWorld(world),
                Double.parseDouble(parts[numbers]),
                Double.parseDouble(parts[numbers + 1]),
                Double.parseDouble(parts[numbers + 2]),
                Float.parseFloat(parts[numbers + 3]),
                Float.parseFloat(parts[numbers + 4]));
    }
}
