// Stand-in for NMS v1_8_R3's net.minecraft.server.PacketPlayInUseEntity: a client clicked an entity (field a: the
// entity's id). No client connects to the host stand-in; the console's interact line sends one for the player.
package net.minecraft.server.v1_8_R3;

import org.bukkit.craftbukkit.v1_8_R3.entity.CraftEntity;

public class PacketPlayInUseEntity implements Packet<PacketListenerPlayIn> {
    private int a;
    private EnumEntityUseAction action;

    /**
     * The click on the entity of that id, as the host stand-in's console sends it.
     */
    public PacketPlayInUseEntity(int id, EnumEntityUseAction action) {
        this.a = id;
        this.action = action;
    }

    public EnumEntityUseAction a() {
        return action;
    }

    /**
     * The clicked entity, when it is one of the world's; null for one only the client knows.
     */
    public Entity a(World world) {
        for (org.bukkit.entity.Entity entity : world.getWorld().getEntities()) {
            if (entity.getEntityId() == a) {
                return ((CraftEntity) entity).getHandle();
            }
        }
        return null;
    }

    public enum EnumEntityUseAction {
        INTERACT,
        ATTACK,
        INTERACT_AT
    }
}
