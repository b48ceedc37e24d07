// Stand-in for Bukkit 1.8.8's org.bukkit.entity.Guardian: the members the project calls.
package org.bukkit.entity;

public interface Guardian extends Monster {
    void setElder(boolean shouldBeElder);
}
