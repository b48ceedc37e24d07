// Stand-in for NMS v1_8_R3's net.minecraft.server.PacketPlayOutEntityEquipment: the members the project calls.
package net.minecraft.server.v1_8_R3;

/**
 * Shows the receiving client what an entity holds (slot 0) or wears (1 to 4: boots to helmet).
 */
public class PacketPlayOutEntityEquipment implements Packet<PacketListenerPlayOut> {
    private final int a;
    private final int b;
    private final ItemStack c;

    public PacketPlayOutEntityEquipment(int entityId, int slot, ItemStack item) {
        this.a = entityId;
        this.b = slot;
        this.c = item;
    }

    public int getEntityId() {
        return a;
    }

    public int getSlot() {
        return b;
    }

    public ItemStack getItem() {
        return c;
    }
}
