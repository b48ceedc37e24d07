// Stand-in for NMS v1_8_R3's net.minecraft.server.EntityWitherSkull: the skull a wither shoots.
package net.minecraft.server.v1_8_R3;

public class EntityWitherSkull extends EntityFireball {

    public EntityWitherSkull(World world) {
        super(world);
        setSize(0.3125F, 0.3125F);
        isIncendiary = false;
    }
}
