// Stand-in for NMS v1_8_R3's net.minecraft.server.PacketPlayInUseEntity: a client clicked an entity (field a: the
// entity's id). No client connects to the host stand-in, so none arrives.
package net.minecraft.server.v1_8_R3;

public class PacketPlayInUseEntity implements Packet<PacketListenerPlayIn> {
    private int a;
    private EnumEntityUseAction action;

    public EnumEntityUseAction a() {
        return action;
    }

    public enum EnumEntityUseAction {
        INTERACT,
        ATTACK,
        INTERACT_AT
    }
}
