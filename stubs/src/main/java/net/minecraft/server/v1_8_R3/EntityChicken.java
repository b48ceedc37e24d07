// Stand-in for NMS v1_8_R3's net.minecraft.server.EntityChicken: a chicken.
package net.minecraft.server.v1_8_R3;

public class EntityChicken extends EntityAnimal {

    public EntityChicken(World world) {
        super(world);
    }
}
