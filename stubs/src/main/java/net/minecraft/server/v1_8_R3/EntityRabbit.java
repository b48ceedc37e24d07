// Stand-in for NMS v1_8_R3's net.minecraft.server.EntityRabbit: a rabbit.
package net.minecraft.server.v1_8_R3;

public class EntityRabbit extends EntityAnimal {

    public EntityRabbit(World world) {
        super(world);
    }
}
