// Stand-in for Bukkit 1.8.8's org.bukkit.entity.Vehicle: an entity others ride (boat, minecart).
package org.bukkit.entity;

public interface Vehicle extends Entity {
}
