// Stand-in for Bukkit 1.8.8's org.bukkit.entity.Ghast.
package org.bukkit.entity;

public interface Ghast extends LivingEntity {
}
