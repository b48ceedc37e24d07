// Stand-in for NMS v1_8_R3's net.minecraft.server.BlockPosition: a block's position.
package net.minecraft.server.v1_8_R3;

public class BlockPosition {
    private final int x;
    private final int y;
    private final int z;

    public BlockPosition(int x, int y, int z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public int getX() {
        return x;
    }

    public int getY() {
        return y;
    }

    public int getZ() {
        return z;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof BlockPosition)) {
            return false;
        }
        BlockPosition other = (BlockPosition) o;
        return x == other.x && y == other.y && z == other.z;
    }

    @Override
    public int hashCode() {
        // Vanilla hashes as (y + z * 31) * 31 + x, so values differ here; equal positions still
        // hash alike.
        return (x * 31 + y) * 31 + z;
    }
}
