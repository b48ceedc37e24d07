// Stand-in for Bukkit 1.8.8's org.bukkit.entity.IronGolem.
package org.bukkit.entity;

public interface IronGolem extends Creature {
}
