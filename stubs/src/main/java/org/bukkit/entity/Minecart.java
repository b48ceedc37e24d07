// Stand-in for Bukkit 1.8.8's org.bukkit.entity.Minecart.
package org.bukkit.entity;

public interface Minecart extends Vehicle {
}
