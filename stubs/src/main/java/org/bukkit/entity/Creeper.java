// Stand-in for Bukkit 1.8.8's org.bukkit.entity.Creeper: the members the project calls.
package org.bukkit.entity;

public interface Creeper extends Monster {
    void setPowered(boolean value);
}
