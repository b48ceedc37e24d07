// Stand-in for NMS v1_8_R3's net.minecraft.server.EntityCreeper: a creeper, maybe powered. Once lit it explodes when
// its fuse (maxFuseTicks, 30) has burnt down.
package net.minecraft.server.v1_8_R3;

public class EntityCreeper extends EntityMonster {
    private int fuseTicks;
    private int maxFuseTicks = 30;
    private boolean ignited;
    private boolean powered;

    public EntityCreeper(World world) {
        super(world);
    }

    /**
     * Lights the fuse.
     */
    public void co() {
        ignited = true;
    }

    public boolean isPowered() {
        return powered;
    }

    public void setPowered(boolean powered) {
        this.powered = powered;
    }

    /**
     * One tick of a lit fuse, for the host stand-in's world tick; true when it has burnt down.
     */
    public boolean tickFuse() {
        return ignited && ++fuseTicks >= maxFuseTicks;
    }
}
