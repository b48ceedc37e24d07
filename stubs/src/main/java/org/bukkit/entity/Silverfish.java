// Stand-in for Bukkit 1.8.8's org.bukkit.entity.Silverfish.
package org.bukkit.entity;

public interface Silverfish extends Monster {
}
