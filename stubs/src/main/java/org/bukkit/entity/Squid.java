// Stand-in for Bukkit 1.8.8's org.bukkit.entity.Squid.
package org.bukkit.entity;

public interface Squid extends Creature {
}
