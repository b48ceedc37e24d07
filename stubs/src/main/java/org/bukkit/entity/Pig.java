// Stand-in for Bukkit 1.8.8's org.bukkit.entity.Pig.
package org.bukkit.entity;

public interface Pig extends Animals {
}
