// Stand-in for Bukkit 1.8.8's org.bukkit.entity.Bat: the members the project calls.
package org.bukkit.entity;

public interface Bat extends LivingEntity {
    void setAwake(boolean state);
}
