// Stand-in for Bukkit 1.8.8's org.bukkit.entity.Sheep.
package org.bukkit.entity;

public interface Sheep extends Animals {
}
