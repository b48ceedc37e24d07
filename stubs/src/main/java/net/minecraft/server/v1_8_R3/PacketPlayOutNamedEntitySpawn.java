// Stand-in for NMS v1_8_R3's net.minecraft.server.PacketPlayOutNamedEntitySpawn: the members the project calls.
package net.minecraft.server.v1_8_R3;

/**
 * Shows a player entity (one the client has in its player list) to the receiving client.
 */
public class PacketPlayOutNamedEntitySpawn implements Packet<PacketListenerPlayOut> {
    private final EntityHuman entity;

    public PacketPlayOutNamedEntitySpawn(EntityHuman entity) {
        this.entity = entity;
    }

    public EntityHuman getEntity() {
        return entity;
    }
}
