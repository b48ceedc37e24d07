// Stand-in for NMS v1_8_R3's net.minecraft.server.EntitySheep: a sheep.
package net.minecraft.server.v1_8_R3;

public class EntitySheep extends EntityAnimal {

    public EntitySheep(World world) {
        super(world);
    }
}
