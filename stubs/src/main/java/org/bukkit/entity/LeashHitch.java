// Stand-in for Bukkit 1.8.8's org.bukkit.entity.LeashHitch: the knot of a lead tied to a fence.
package org.bukkit.entity;

public interface LeashHitch extends Hanging {
}
