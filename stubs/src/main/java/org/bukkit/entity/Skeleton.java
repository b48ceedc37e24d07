// Stand-in for Bukkit 1.8.8's org.bukkit.entity.Skeleton: the members the project calls.
package org.bukkit.entity;

public interface Skeleton extends Monster {

    void setSkeletonType(SkeletonType type);

    /**
     * The kinds of skeleton: the plain one and the wither skeleton.
     */
    enum SkeletonType {
        NORMAL,
        WITHER
    }
}
