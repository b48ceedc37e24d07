// Stand-in for NMS v1_8_R3's net.minecraft.server.EntitySnowball: a thrown snowball.
package net.minecraft.server.v1_8_R3;

public class EntitySnowball extends Entity {

    public EntitySnowball(World world) {
        super(world);
    }
}
