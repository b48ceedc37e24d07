// Stand-in for NMS v1_8_R3's net.minecraft.server.EntityGhast: a ghast.
package net.minecraft.server.v1_8_R3;

/**
 * This extends EntityInsentient, whereas the real class extends EntityFlying.
 */
public class EntityGhast extends EntityInsentient {

    public EntityGhast(World world) {
        super(world);
        setSize(4.0F, 4.0F);
    }
}
