// Stand-in for NMS v1_8_R3's net.minecraft.server.EntityLargeFireball: a ghast's fireball, the kind plug-ins spawn as
// a Fireball.
package net.minecraft.server.v1_8_R3;

public class EntityLargeFireball extends EntityFireball {

    public EntityLargeFireball(World world) {
        super(world);
    }
}
