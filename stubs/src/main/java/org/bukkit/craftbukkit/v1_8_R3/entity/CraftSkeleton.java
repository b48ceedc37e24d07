// Stand-in for CraftBukkit 1.8.8's org.bukkit.craftbukkit.v1_8_R3.entity.CraftSkeleton: a skeleton or wither
// skeleton.
package org.bukkit.craftbukkit.v1_8_R3.entity;

import net.minecraft.server.v1_8_R3.EntitySkeleton;

import org.bukkit.craftbukkit.v1_8_R3.CraftServer;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Skeleton;

public class CraftSkeleton extends CraftMonster implements Skeleton {

    public CraftSkeleton(CraftServer server, EntitySkeleton entity) {
        super(server, entity);
    }

    @Override
    public EntitySkeleton getHandle() {
        return (EntitySkeleton) entity;
    }

    @Override
    public EntityType getType() {
        return EntityType.SKELETON;
    }

    public SkeletonType getSkeletonType() {
        // An id with no SkeletonType throws here, where CraftBukkit's lookup gives null.
        return SkeletonType.values()[getHandle().getSkeletonType()];
    }

    @Override
    public void setSkeletonType(SkeletonType type) {
        getHandle().setSkeletonType(type.ordinal());
    }

    @Override
    public double getEyeHeight() {
        return getSkeletonType() == SkeletonType.WITHER ? 2.1 : 1.74;
    }

    @Override
    public String describeInWorld() {
        return super.describeInWorld() + (getSkeletonType() == SkeletonType.WITHER ? ", wither skeleton" : "");
    }
}
