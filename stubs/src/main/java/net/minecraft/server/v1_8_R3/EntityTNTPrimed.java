// Stand-in for NMS v1_8_R3's net.minecraft.server.EntityTNTPrimed: lit TNT, which explodes when its fuse runs out,
// with the power and fire of its explosion.
package net.minecraft.server.v1_8_R3;

public class EntityTNTPrimed extends Entity {
    public int fuseTicks = 80;
    public float yield = 4;
    public boolean isIncendiary;

    public EntityTNTPrimed(World world) {
        super(world);
        setSize(0.98F, 0.98F);
    }
}
