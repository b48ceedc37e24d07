// Stand-in for Bukkit 1.8.8's org.bukkit.entity.Tameable: the members the project calls.
package org.bukkit.entity;

public interface Tameable {
    void setTamed(boolean tame);
}
