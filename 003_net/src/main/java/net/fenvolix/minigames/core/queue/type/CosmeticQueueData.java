package net.fenvolix.minigames.core.queue.type;

import net.fenvolix.minigames.api.queue.QueueData;

/**
 * A lobby cosmetic unlocked for a player.
 */
public interface CosmeticQueueData extends QueueData {

    int getCosmeticId();
}
