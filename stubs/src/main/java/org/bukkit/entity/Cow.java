// Stand-in for Bukkit 1.8.8's org.bukkit.entity.Cow.
package org.bukkit.entity;

public interface Cow extends Animals {
}
