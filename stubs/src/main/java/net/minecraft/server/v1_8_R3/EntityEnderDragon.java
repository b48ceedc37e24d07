// Stand-in for NMS v1_8_R3's net.minecraft.server.EntityEnderDragon: the ender dragon.
package net.minecraft.server.v1_8_R3;

public class EntityEnderDragon extends EntityInsentient {

    public EntityEnderDragon(World world) {
        super(world);
    }
}
