// Stand-in for the common plug-in's net.syneren.common.modules.modules.chat.ChatUtil: chat text helpers.
package net.syneren.common.modules.modules.chat;

import org.bukkit.ChatColor;

public final class ChatUtil {

    private ChatUtil() {
    }

    /**
     * The colour and formats in effect at the end of the text, as codes.
     */
    public static String getLastColor(String text) {
        return ChatColor.getLastColors(text);
    }
}
