// Stand-in for NMS v1_8_R3's net.minecraft.server.EntityPig: a pig.
package net.minecraft.server.v1_8_R3;

public class EntityPig extends EntityAnimal {

    public EntityPig(World world) {
        super(world);
    }
}
