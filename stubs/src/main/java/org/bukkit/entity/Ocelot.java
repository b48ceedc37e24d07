// Stand-in for Bukkit 1.8.8's org.bukkit.entity.Ocelot.
package org.bukkit.entity;

public interface Ocelot extends Animals {
}
