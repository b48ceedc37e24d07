// Stand-in for NMS v1_8_R3's net.minecraft.server.EntityCreature: the members the project calls.
package net.minecraft.server.v1_8_R3;

public abstract class EntityCreature extends EntityInsentient {

    public EntityCreature(World world) {
        super(world);
    }
}
