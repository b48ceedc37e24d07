// Stand-in for NMS v1_8_R3's net.minecraft.server.EntityMonster: the members the project calls.
package net.minecraft.server.v1_8_R3;

public abstract class EntityMonster extends EntityCreature {

    public EntityMonster(World world) {
        super(world);
    }
}
