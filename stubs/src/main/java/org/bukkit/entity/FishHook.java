// Stand-in for Bukkit 1.8.8's org.bukkit.entity.FishHook: the hook a fishing rod casts.
package org.bukkit.entity;

public interface FishHook extends Projectile {
}
