package net.fenvolix.minigames.core.queue.type;

import net.fenvolix.minigames.api.queue.QueueData;

/**
 * Coins and experience for the owner of a booster that another player tipped; given on a server of
 * the tip's game mode.
 */
public interface TipQueueData extends QueueData {

    String getGameMode();

    int getTipCoins();

    int getTipExperience();
}
