// Stand-in for Bukkit 1.8.8's org.bukkit.entity.Witch.
package org.bukkit.entity;

public interface Witch extends Monster {
}
