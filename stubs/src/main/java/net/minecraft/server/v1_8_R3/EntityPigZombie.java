// Stand-in for NMS v1_8_R3's net.minecraft.server.EntityPigZombie: a zombie pigman.
package net.minecraft.server.v1_8_R3;

public class EntityPigZombie extends EntityZombie {

    public EntityPigZombie(World world) {
        super(world);
    }
}
