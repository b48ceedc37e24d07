package net.fenvolix.minigames.core.game.common.rejoin;

import lombok.Getter;

/**
 * Where and until when a user who left a running game may rejoin it: the deadline in epoch
 * milliseconds and the BungeeCord name of the game server. Stored as JSON in the user's rejoin
 * column.
 */
@Getter
public class RejoinServerInfo {

    /**
     * Epoch milliseconds. Rejoining is allowed up to and including this instant.
     */
    private final long until;
    private final String bungeeName;

    public RejoinServerInfo(long until, String bungeeName) {
        this.until = until;
        this.bungeeName = bungeeName;
    }
}
