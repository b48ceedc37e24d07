// Stand-in for NMS v1_8_R3's net.minecraft.server.AxisAlignedBB: a box from its lowest corner (a, b, c) to its highest
// (d, e, f).
package net.minecraft.server.v1_8_R3;

public class AxisAlignedBB {
    public final double a;
    public final double b;
    public final double c;
    public final double d;
    public final double e;
    public final double f;

    /**
     * Unlike the real box, the corners are not sorted into min and max, so swapped arguments give
     * an inverted box.
     */
    public AxisAlignedBB(double minX, double minY, double minZ, double maxX, double maxY, double maxZ) {
        this.a = minX;
        this.b = minY;
        this.c = minZ;
        this.d = maxX;
        this.e = maxY;
        this.f = maxZ;
    }
}
