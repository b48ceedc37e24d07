// Stand-in for NMS v1_8_R3's net.minecraft.server.EntitySkeleton: a skeleton, normal (type 0) or wither (type 1).
package net.minecraft.server.v1_8_R3;

public class EntitySkeleton extends EntityMonster {
    private int skeletonType;

    public EntitySkeleton(World world) {
        super(world);
    }

    public int getSkeletonType() {
        return skeletonType;
    }

    public void setSkeletonType(int type) {
        this.skeletonType = type;
    }
}
