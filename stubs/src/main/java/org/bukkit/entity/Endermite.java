// Stand-in for Bukkit 1.8.8's org.bukkit.entity.Endermite.
package org.bukkit.entity;

public interface Endermite extends Monster {
}
