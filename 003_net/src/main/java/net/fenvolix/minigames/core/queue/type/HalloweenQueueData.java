package net.fenvolix.minigames.core.queue.type;

import net.fenvolix.minigames.api.queue.QueueData;

/**
 * The reward for winning the Halloween game.
 */
public interface HalloweenQueueData extends QueueData {
}
