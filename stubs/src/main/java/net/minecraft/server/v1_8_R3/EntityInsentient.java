// Stand-in for NMS v1_8_R3's net.minecraft.server.EntityInsentient: the members the project calls.
package net.minecraft.server.v1_8_R3;

public abstract class EntityInsentient extends EntityLiving {
    public PathfinderGoalSelector goalSelector;
    public PathfinderGoalSelector targetSelector;

    public EntityInsentient(World world) {
        super(world);
        this.goalSelector = new PathfinderGoalSelector(world != null && world.methodProfiler != null ? world.methodProfiler : null);
        this.targetSelector = new PathfinderGoalSelector(world != null && world.methodProfiler != null ? world.methodProfiler : null);
    }
}
