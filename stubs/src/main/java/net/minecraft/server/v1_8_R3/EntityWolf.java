// Stand-in for NMS v1_8_R3's net.minecraft.server.EntityWolf: a wolf.
package net.minecraft.server.v1_8_R3;

public class EntityWolf extends EntityAnimal {

    public EntityWolf(World world) {
        super(world);
    }
}
