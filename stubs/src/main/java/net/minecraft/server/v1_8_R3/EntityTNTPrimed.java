// Stand-in for NMS v1_8_R3's net.minecraft.server.EntityTNTPrimed: lit TNT, which explodes when its fuse runs out.
package net.minecraft.server.v1_8_R3;

public class EntityTNTPrimed extends Entity {
    public int fuseTicks = 80;

    public EntityTNTPrimed(World world) {
        super(world);
    }
}
