// Stand-in for NMS v1_8_R3's net.minecraft.server.PacketPlayOutEntityDestroy: the members the project calls.
package net.minecraft.server.v1_8_R3;

/**
 * Removes the entities with these ids from the receiving client.
 */
public class PacketPlayOutEntityDestroy implements Packet<PacketListenerPlayOut> {
    private final int[] a;

    public PacketPlayOutEntityDestroy(int... ids) {
        this.a = ids;
    }

    public int[] getIds() {
        return a;
    }
}
