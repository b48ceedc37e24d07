// Stand-in for Bukkit 1.8.8's org.bukkit.entity.Zombie: the members the project calls.
package org.bukkit.entity;

public interface Zombie extends Monster {

    void setBaby(boolean flag);

    void setVillager(boolean flag);
}
