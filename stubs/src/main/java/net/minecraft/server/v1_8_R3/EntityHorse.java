// Stand-in for NMS v1_8_R3's net.minecraft.server.EntityHorse: a horse.
package net.minecraft.server.v1_8_R3;

public class EntityHorse extends EntityAnimal {

    public EntityHorse(World world) {
        super(world);
    }
}
