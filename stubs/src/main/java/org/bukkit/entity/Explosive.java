// Stand-in for Bukkit 1.8.8's org.bukkit.entity.Explosive: an entity that explodes.
package org.bukkit.entity;

public interface Explosive extends Entity {
    void setYield(float yield);

    void setIsIncendiary(boolean isIncendiary);
}
