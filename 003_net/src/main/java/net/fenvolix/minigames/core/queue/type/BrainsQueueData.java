package net.fenvolix.minigames.core.queue.type;

import net.fenvolix.minigames.api.queue.QueueData;

/**
 * Brains for a player, given on a server of the game mode.
 */
public interface BrainsQueueData extends QueueData {

    String getGameMode();

    int getBrains();
}
