// Stand-in for NMS v1_8_R3's net.minecraft.server.EntityAnimal: a farm or wild animal.
package net.minecraft.server.v1_8_R3;

public abstract class EntityAnimal extends EntityAgeable {

    public EntityAnimal(World world) {
        super(world);
    }
}
