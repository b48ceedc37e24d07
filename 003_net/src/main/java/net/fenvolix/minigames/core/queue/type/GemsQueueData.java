package net.fenvolix.minigames.core.queue.type;

import net.fenvolix.minigames.api.queue.QueueData;

/**
 * Gems for a player.
 */
public interface GemsQueueData extends QueueData {

    int getAmount();
}
