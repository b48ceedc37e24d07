// Stand-in for Bukkit 1.8.8's org.bukkit.entity.PigZombie.
package org.bukkit.entity;

public interface PigZombie extends Zombie {
}
