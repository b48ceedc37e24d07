// Stand-in for NMS v1_8_R3's net.minecraft.server.EntityGuardian: a guardian or an elder guardian.
package net.minecraft.server.v1_8_R3;

public class EntityGuardian extends EntityMonster {
    private boolean elder;

    public EntityGuardian(World world) {
        super(world);
    }

    public boolean isElder() {
        return elder;
    }

    public void setElder(boolean flag) {
        this.elder = flag;
    }
}
