// Stand-in for NMS v1_8_R3's net.minecraft.server.PacketPlayOutWorldParticles: the members the project calls.
package net.minecraft.server.v1_8_R3;

/**
 * Shows particles to the receiving client: the particle, whether it shows from far away, the
 * position, the random offsets, the speed, the amount and the particle's data (block or item).
 */
public class PacketPlayOutWorldParticles implements Packet<PacketListenerPlayOut> {
    private final EnumParticle a;
    private final float b;
    private final float c;
    private final float d;
    private final float e;
    private final float f;
    private final float g;
    private final float h;
    private final int i;
    private final boolean j;
    private final int[] k;

    public PacketPlayOutWorldParticles(EnumParticle particle, boolean longDistance, float x, float y, float z,
                                       float offsetX, float offsetY, float offsetZ, float speed, int amount, int... data) {
        this.a = particle;
        this.j = longDistance;
        this.b = x;
        this.c = y;
        this.d = z;
        this.e = offsetX;
        this.f = offsetY;
        this.g = offsetZ;
        this.h = speed;
        this.i = amount;
        this.k = data;
    }
}
