// Stand-in for Bukkit 1.8.8's org.bukkit.entity.Painting.
package org.bukkit.entity;

public interface Painting extends Hanging {
}
