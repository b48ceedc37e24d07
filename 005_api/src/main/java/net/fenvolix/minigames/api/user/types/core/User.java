package net.fenvolix.minigames.api.user.types.core;

import net.fenvolix.minigames.api.panda.ConnectionType;
import net.fenvolix.minigames.util.Utils;

import org.bukkit.entity.Player;

/**
 * An online player as the minigames know it: the player itself, plus messaging, server transfer
 * and named cooldowns.
 */
public interface User extends Sender, Player {

    /**
     * The name other players see, which is the nickname of a nicked player.
     */
    String getDisplayedName();

    void sendCenteredMessage(String message);

    void sendActionbar(String message);

    void sendToServer(String server, ConnectionType connectionType);

    /**
     * Milliseconds left until the time stored under the key, or 0 once it passed or was never set.
     */
    long getLastTicked(String key);

    /**
     * Stores a time in epoch milliseconds under the key, e.g. the end of a cooldown.
     */
    void setLastTicked(String key, long time);

    /**
     * Milliseconds as seconds with the given decimals, e.g. 1450 with 1 gives "1.5".
     */
    default String formatLastTicked(long millis, int decimals) {
        return String.valueOf(Utils.round(millis / 1000D, decimals));
    }
}
