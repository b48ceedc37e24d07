// Stand-in for NMS v1_8_R3's net.minecraft.server.EntityEgg: a thrown egg.
package net.minecraft.server.v1_8_R3;

/**
 * This extends Entity, whereas the real class extends EntityProjectile.
 */
public class EntityEgg extends Entity {

    public EntityEgg(World world) {
        super(world);
    }
}
