// Stand-in for Bukkit 1.8.8's org.bukkit.entity.Wolf.
package org.bukkit.entity;

public interface Wolf extends Animals {
}
