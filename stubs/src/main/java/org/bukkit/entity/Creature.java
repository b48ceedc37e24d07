// Stand-in for Bukkit 1.8.8's org.bukkit.entity.Creature.
package org.bukkit.entity;

public interface Creature extends LivingEntity {
}
