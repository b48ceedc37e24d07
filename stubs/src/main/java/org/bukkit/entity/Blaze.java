// Stand-in for Bukkit 1.8.8's org.bukkit.entity.Blaze.
package org.bukkit.entity;

public interface Blaze extends Monster {
}
