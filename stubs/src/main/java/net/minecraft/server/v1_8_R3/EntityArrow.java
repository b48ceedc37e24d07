// Stand-in for NMS v1_8_R3's net.minecraft.server.EntityArrow: a shot arrow.
package net.minecraft.server.v1_8_R3;

public class EntityArrow extends Entity {

    public EntityArrow(World world) {
        super(world);
    }
}
