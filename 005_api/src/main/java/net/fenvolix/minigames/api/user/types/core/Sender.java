package net.fenvolix.minigames.api.user.types.core;

import org.bukkit.command.CommandSender;

/**
 * Whoever runs a command: a player's user or the console.
 */
public interface Sender extends CommandSender {

    /**
     * Sends the message with its '&' colour codes translated.
     */
    void msg(String message);

    /**
     * Sends the messages one per line.
     */
    default void msg(String... messages) {
        // One msg call per message, so each shows as a line of its own and is coloured on its own.
        for (String message : messages) {
            msg(message);
        }
    }
}
