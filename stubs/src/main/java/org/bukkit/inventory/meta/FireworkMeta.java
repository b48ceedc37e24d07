// Stand-in for Bukkit 1.8.8's org.bukkit.inventory.meta.FireworkMeta: the members the project calls.
package org.bukkit.inventory.meta;

import org.bukkit.FireworkEffect;

public interface FireworkMeta extends ItemMeta {
    void addEffect(FireworkEffect effect) throws IllegalArgumentException;

    /**
     * Flight height: each point of power is about half a second of flight (0 to 128).
     */
    void setPower(int power) throws IllegalArgumentException;
}
