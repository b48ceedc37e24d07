// Stand-in for NMS v1_8_R3's net.minecraft.server.EntitySnowman: a snow golem.
package net.minecraft.server.v1_8_R3;

public class EntitySnowman extends EntityCreature {

    public EntitySnowman(World world) {
        super(world);
    }
}
