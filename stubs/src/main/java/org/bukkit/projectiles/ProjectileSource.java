// Stand-in for Bukkit 1.8.8's org.bukkit.projectiles.ProjectileSource: what can shoot a projectile.
package org.bukkit.projectiles;

public interface ProjectileSource {
}
