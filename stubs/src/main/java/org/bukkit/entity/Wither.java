// Stand-in for Bukkit 1.8.8's org.bukkit.entity.Wither.
package org.bukkit.entity;

public interface Wither extends Monster {
}
