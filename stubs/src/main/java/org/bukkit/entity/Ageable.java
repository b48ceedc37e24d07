// Stand-in for Bukkit 1.8.8's org.bukkit.entity.Ageable.
package org.bukkit.entity;

public interface Ageable extends Creature {

    void setBaby();

    void setAdult();

    void setBreed(boolean breed);
}
