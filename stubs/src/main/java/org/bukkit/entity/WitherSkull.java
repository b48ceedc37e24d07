// Stand-in for Bukkit 1.8.8's org.bukkit.entity.WitherSkull.
package org.bukkit.entity;

public interface WitherSkull extends Fireball {
}
