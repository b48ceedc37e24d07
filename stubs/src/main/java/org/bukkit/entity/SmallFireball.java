// Stand-in for Bukkit 1.8.8's org.bukkit.entity.SmallFireball: a blaze's fireball.
package org.bukkit.entity;

public interface SmallFireball extends Fireball {
}
