// Stand-in for Bukkit 1.8.8's org.bukkit.entity.TNTPrimed: lit TNT.
package org.bukkit.entity;

public interface TNTPrimed extends Explosive {
    void setFuseTicks(int fuseTicks);
}
