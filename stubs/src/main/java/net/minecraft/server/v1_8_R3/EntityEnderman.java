// Stand-in for NMS v1_8_R3's net.minecraft.server.EntityEnderman: an enderman.
package net.minecraft.server.v1_8_R3;

public class EntityEnderman extends EntityMonster {

    public EntityEnderman(World world) {
        super(world);
    }
}
