package net.fenvolix.minigames.core.queue.type;

import net.fenvolix.minigames.api.queue.QueueData;

/**
 * Coins for a player, given on a server of the game mode.
 */
public interface CoinsQueueData extends QueueData {

    String getGameMode();

    int getCoins();
}
