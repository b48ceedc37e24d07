// Stand-in for NMS v1_8_R3's net.minecraft.server.PacketPlayOutChat: the members the project calls.
package net.minecraft.server.v1_8_R3;

/**
 * A chat line for the client: position 0 is the chat box, 1 a system message and 2 the action bar
 * above the hot bar.
 */
public class PacketPlayOutChat implements Packet<PacketListenerPlayOut> {
    private final IChatBaseComponent a;
    private final byte b;

    public PacketPlayOutChat(IChatBaseComponent component, byte position) {
        this.a = component;
        this.b = position;
    }

    /**
     * The text, for the host stand-in's connection.
     */
    public IChatBaseComponent getComponent() {
        return a;
    }

    /**
     * The position, for the host stand-in's connection.
     */
    public byte getPosition() {
        return b;
    }
}
