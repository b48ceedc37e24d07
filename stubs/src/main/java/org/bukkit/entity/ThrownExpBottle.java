// Stand-in for Bukkit 1.8.8's org.bukkit.entity.ThrownExpBottle.
package org.bukkit.entity;

public interface ThrownExpBottle extends Projectile {
}
