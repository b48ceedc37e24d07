// Stand-in for NMS v1_8_R3's net.minecraft.server.ChatComponentText: the members the project calls.
package net.minecraft.server.v1_8_R3;

/**
 * A plain chat text; colour codes stay in the text.
 */
public class ChatComponentText implements IChatBaseComponent {
    private final String b;

    public ChatComponentText(String text) {
        this.b = text;
    }

    @Override
    public String getText() {
        return b;
    }
}
