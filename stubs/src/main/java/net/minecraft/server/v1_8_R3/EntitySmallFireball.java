// Stand-in for NMS v1_8_R3's net.minecraft.server.EntitySmallFireball: a blaze's fireball, which sets on fire what it
// hits instead of exploding.
package net.minecraft.server.v1_8_R3;

public class EntitySmallFireball extends EntityFireball {

    public EntitySmallFireball(World world) {
        super(world);
        setSize(0.3125F, 0.3125F);
    }
}
