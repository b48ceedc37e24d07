// Stand-in for Bukkit 1.8.8's org.bukkit.WorldBorder: the members the project calls.
package org.bukkit;

public interface WorldBorder {
    Location getCenter();

    void setCenter(Location location);

    double getSize();

    void setSize(double newSize);

    /**
     * Moves the border to the new size over the seconds.
     */
    void setSize(double newSize, long seconds);

    void setDamageAmount(double damage);
}
