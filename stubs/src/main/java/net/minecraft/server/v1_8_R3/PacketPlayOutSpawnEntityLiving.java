// Stand-in for NMS v1_8_R3's net.minecraft.server.PacketPlayOutSpawnEntityLiving: the members the project calls.
package net.minecraft.server.v1_8_R3;

/**
 * Shows a living entity to the receiving client, at its position and with its name.
 */
public class PacketPlayOutSpawnEntityLiving implements Packet<PacketListenerPlayOut> {
    private final EntityLiving entity;

    public PacketPlayOutSpawnEntityLiving(EntityLiving entityliving) {
        this.entity = entityliving;
    }

    public EntityLiving getEntity() {
        return entity;
    }
}
