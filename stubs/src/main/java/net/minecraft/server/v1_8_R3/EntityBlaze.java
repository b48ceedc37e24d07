// Stand-in for NMS v1_8_R3's net.minecraft.server.EntityBlaze: a blaze.
package net.minecraft.server.v1_8_R3;

public class EntityBlaze extends EntityMonster {

    public EntityBlaze(World world) {
        super(world);
    }
}
