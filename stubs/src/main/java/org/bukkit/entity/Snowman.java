// Stand-in for Bukkit 1.8.8's org.bukkit.entity.Snowman.
package org.bukkit.entity;

public interface Snowman extends Creature {
}
