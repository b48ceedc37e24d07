// Stand-in for NMS v1_8_R3's net.minecraft.server.EntityFireball: a flying explosive projectile.
package net.minecraft.server.v1_8_R3;

public abstract class EntityFireball extends Entity {
    public EntityFireball(World world) {
        super(world);
    }
}
