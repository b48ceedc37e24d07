// Stand-in for NMS v1_8_R3's net.minecraft.server.PacketPlayOutTitle: the members the project calls.
package net.minecraft.server.v1_8_R3;

/**
 * Sets the client's title or subtitle text, or the fade-in, stay and fade-out times in ticks of
 * the titles that follow.
 */
public class PacketPlayOutTitle implements Packet<PacketListenerPlayOut> {
    private final EnumTitleAction a;
    private final IChatBaseComponent b;
    private final int c;
    private final int d;
    private final int e;

    public PacketPlayOutTitle(EnumTitleAction action, IChatBaseComponent component) {
        this(action, component, -1, -1, -1);
    }

    public PacketPlayOutTitle(int fadeIn, int stay, int fadeOut) {
        this(EnumTitleAction.TIMES, null, fadeIn, stay, fadeOut);
    }

    public PacketPlayOutTitle(EnumTitleAction action, IChatBaseComponent component, int fadeIn, int stay, int fadeOut) {
        this.a = action;
        this.b = component;
        this.c = fadeIn;
        this.d = stay;
        this.e = fadeOut;
    }

    /**
     * What the packet sets, for the host stand-in's connection.
     */
    public EnumTitleAction getAction() {
        return a;
    }

    /**
     * The title or subtitle text, null for TIMES; for the host stand-in's connection.
     */
    public IChatBaseComponent getComponent() {
        return b;
    }

    public enum EnumTitleAction {
        /**
         * Vanilla also has CLEAR and RESET, which this stub lacks.
         */
        TITLE, SUBTITLE, TIMES
    }
}
