// Stand-in for NMS v1_8_R3's net.minecraft.server.EntityBat: a bat, flying or asleep.
package net.minecraft.server.v1_8_R3;

/**
 * This extends EntityInsentient, whereas the real class extends EntityAmbient.
 */
public class EntityBat extends EntityInsentient {
    private boolean asleep;

    public EntityBat(World world) {
        super(world);
    }

    public boolean isAsleep() {
        return asleep;
    }

    public void setAsleep(boolean flag) {
        this.asleep = flag;
    }
}
