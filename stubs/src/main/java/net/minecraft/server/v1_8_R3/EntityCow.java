// Stand-in for NMS v1_8_R3's net.minecraft.server.EntityCow: a cow.
package net.minecraft.server.v1_8_R3;

public class EntityCow extends EntityAnimal {

    public EntityCow(World world) {
        super(world);
    }
}
