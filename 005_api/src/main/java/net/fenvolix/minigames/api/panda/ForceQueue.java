package net.fenvolix.minigames.api.panda;

/**
 * A request to move players to a target server.
 */
public interface ForceQueue {

    /**
     * @return the target server
     */
    String getTarget();
}
