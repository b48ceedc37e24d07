// Stand-in for Bukkit 1.8.8's org.bukkit.entity.Rabbit.
package org.bukkit.entity;

public interface Rabbit extends Animals {
}
