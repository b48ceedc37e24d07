// Stand-in for Bukkit 1.8.8's org.bukkit.entity.EnderPearl.
package org.bukkit.entity;

public interface EnderPearl extends Projectile {
}
