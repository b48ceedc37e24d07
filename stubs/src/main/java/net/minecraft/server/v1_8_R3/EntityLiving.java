// Stand-in for NMS v1_8_R3's net.minecraft.server.EntityLiving: the members the project calls.
package net.minecraft.server.v1_8_R3;

public abstract class EntityLiving extends Entity {

    public EntityLiving(World world) {
        super(world);
    }
}
