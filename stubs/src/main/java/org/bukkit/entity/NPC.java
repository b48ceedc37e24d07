// Stand-in for Bukkit 1.8.8's org.bukkit.entity.NPC.
package org.bukkit.entity;

public interface NPC extends Creature {
}
