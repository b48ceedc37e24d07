// Stand-in for NMS v1_8_R3's net.minecraft.server.EntityMagmaCube: a magma cube of a size (1 small, 2 medium, 4 big).
package net.minecraft.server.v1_8_R3;

/**
 * This extends EntityInsentient, whereas the real class extends EntitySlime.
 */
public class EntityMagmaCube extends EntityInsentient {
    private int size = 1;

    public EntityMagmaCube(World world) {
        super(world);
        setSize(0.51F, 0.51F);
    }

    public int getSize() {
        return size;
    }

    /**
     * Sets the size; the box grows with it.
     */
    public void setSize(int size) {
        this.size = size;
        setSize(0.51F * size, 0.51F * size);
    }
}
