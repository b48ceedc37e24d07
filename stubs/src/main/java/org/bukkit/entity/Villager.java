// Stand-in for Bukkit 1.8.8's org.bukkit.entity.Villager.
package org.bukkit.entity;

public interface Villager extends Ageable, NPC {
}
