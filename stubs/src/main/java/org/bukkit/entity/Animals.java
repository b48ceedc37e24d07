// Stand-in for Bukkit 1.8.8's org.bukkit.entity.Animals.
package org.bukkit.entity;

public interface Animals extends Ageable {
}
