package net.fenvolix.minigames.core.game.world.util;

import net.fenvolix.minigames.util.LazyLocation;

import org.bukkit.Bukkit;
import org.bukkit.Location;

/**
 * Locations in map configs as "world,x,y,z,yaw,pitch", e.g. "bedwars,10.5,64.0,-3.5,90.0,0.0";
 * yaw and pitch may be left out. Text without commas is read with '_' between the parts, as in
 * "lobby_0.5_60_0.5_0.0_0.0".
 */
public final class LocationSerializer {

    private LocationSerializer() {
    }

    public static String serialize(Location location) {
        // Always writes commas and all six parts, so deserialize reads yaw and pitch back.
        return location.getWorld().getName() + "," + location.getX() + "," + location.getY() + "," + location.getZ()
                + "," + location.getYaw() + "," + location.getPitch();
    }

    /**
     * The world is looked up by name and is null when no such world is loaded.
     *
     * @throws NullPointerException when the text is null
     */
    public static Location deserialize(String text) {
        // Any comma selects ',' as the separator. '_' is used only when the text has no comma at
        // all.
        String[] parts = text.split(text.indexOf(',') >= 0 ? "," : "_");

        // Fewer than four parts throws ArrayIndexOutOfBoundsException, and a non-number part
        // throws NumberFormatException.
        double x = Double.parseDouble(parts[1]);
        double y = Double.parseDouble(parts[2]);
        double z = Double.parseDouble(parts[3]);
        float yaw = parts.length > 4 ? Float.parseFloat(parts[4]) : 0F;
        float pitch = parts.length > 5 ? Float.parseFloat(parts[5]) : 0F;

        return new Location(Bukkit.getWorld(parts[0]), x, y, z, yaw, pitch);
    }

    /**
     * Reads the text without looking the world up, so it works before the world is loaded.
     */
    public static LazyLocation lazyDeserialize(String text) {
        return LazyLocation.getLocation(text);
    }
}
