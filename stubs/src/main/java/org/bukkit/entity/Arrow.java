// Stand-in for Bukkit 1.8.8's org.bukkit.entity.Arrow.
package org.bukkit.entity;

public interface Arrow extends Projectile {
}
