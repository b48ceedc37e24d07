// Stand-in for NMS v1_8_R3's net.minecraft.server.EntityInsentient: the members the project and the host stand-in
// call.
package net.minecraft.server.v1_8_R3;

public abstract class EntityInsentient extends EntityLiving {
    public PathfinderGoalSelector goalSelector;
    public PathfinderGoalSelector targetSelector;
    protected NavigationAbstract navigation = new NavigationAbstract(this);

    public EntityInsentient(World world) {
        super(world);
        // Index 15: the "NoAI" flag, the mob neither moves nor acts by itself.
        datawatcher.watch(15, (byte) 0);
        this.goalSelector = new PathfinderGoalSelector(world != null && world.methodProfiler != null ? world.methodProfiler : null);
        this.targetSelector = new PathfinderGoalSelector(world != null && world.methodProfiler != null ? world.methodProfiler : null);
    }

    @Override
    protected void b(NBTTagCompound nbttagcompound) {
        super.b(nbttagcompound);
        nbttagcompound.setInt("NoAI", ce() ? 1 : 0);
    }

    @Override
    protected void a(NBTTagCompound nbttagcompound) {
        super.a(nbttagcompound);
        if (nbttagcompound.hasKey("NoAI")) {
            datawatcher.watch(15, (byte) (nbttagcompound.getInt("NoAI") != 0 ? 1 : 0));
        }
    }

    public boolean ce() {
        return datawatcher.getByte(15) != 0;
    }

    public NavigationAbstract getNavigation() {
        return navigation;
    }
}
