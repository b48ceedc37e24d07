// Stand-in for NMS v1_8_R3's net.minecraft.server.EntityArmorStand: the members the project calls.
package net.minecraft.server.v1_8_R3;

public class EntityArmorStand extends EntityLiving {
    private boolean gravity = true;

    public EntityArmorStand(World world) {
        super(world);
    }

    public void setGravity(boolean flag) {
        this.gravity = flag;
    }

    public boolean hasGravity() {
        return gravity;
    }
}
