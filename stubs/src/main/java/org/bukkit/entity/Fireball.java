// Stand-in for Bukkit 1.8.8's org.bukkit.entity.Fireball.
package org.bukkit.entity;

import org.bukkit.util.Vector;

public interface Fireball extends Projectile, Explosive {
    void setDirection(Vector direction);
}
