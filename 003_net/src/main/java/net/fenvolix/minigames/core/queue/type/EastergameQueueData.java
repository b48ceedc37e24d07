package net.fenvolix.minigames.core.queue.type;

import net.fenvolix.minigames.api.queue.QueueData;

/**
 * The reward for winning the Easter game.
 */
public interface EastergameQueueData extends QueueData {
}
