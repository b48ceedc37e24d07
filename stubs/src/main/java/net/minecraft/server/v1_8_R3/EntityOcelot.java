// Stand-in for NMS v1_8_R3's net.minecraft.server.EntityOcelot: an ocelot.
package net.minecraft.server.v1_8_R3;

/**
 * This extends EntityAnimal, whereas the real class extends EntityTameableAnimal.
 */
public class EntityOcelot extends EntityAnimal {

    public EntityOcelot(World world) {
        super(world);
    }
}
