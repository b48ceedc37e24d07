// Stand-in for Bukkit 1.8.8's org.bukkit.entity.Fish: a fishing hook.
package org.bukkit.entity;

public interface Fish extends Projectile {
}
