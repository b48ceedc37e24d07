// Stand-in for Bukkit 1.8.8's org.bukkit.entity.Monster.
package org.bukkit.entity;

public interface Monster extends Creature {
}
