// Stand-in for Bukkit 1.8.8's org.bukkit.entity.Chicken.
package org.bukkit.entity;

public interface Chicken extends Animals {
}
