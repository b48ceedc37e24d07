// Stand-in for Bukkit 1.8.8's org.bukkit.entity.MagmaCube: the members the project calls.
package org.bukkit.entity;

public interface MagmaCube extends LivingEntity {
    void setSize(int size);
}
