package net.fenvolix.minigames.core.queue.type;

import net.fenvolix.minigames.api.queue.QueueData;

/**
 * An in-game cosmetic unlocked for a player in a game mode, at the given time.
 */
public interface IngameCosmeticQueueData extends QueueData {

    String getGameMode();

    int getCosmeticId();

    long getTimestamp();
}
