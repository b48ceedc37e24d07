// Stand-in for Bukkit 1.8.8's org.bukkit.entity.Firework: the members the project calls.
package org.bukkit.entity;

import org.bukkit.inventory.meta.FireworkMeta;

public interface Firework extends Entity {
    FireworkMeta getFireworkMeta();

    void setFireworkMeta(FireworkMeta meta);

    /**
     * Makes the firework explode at the next tick, as if its fuse ran out.
     */
    void detonate();
}
