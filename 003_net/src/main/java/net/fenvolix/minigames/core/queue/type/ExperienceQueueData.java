package net.fenvolix.minigames.core.queue.type;

import net.fenvolix.minigames.api.queue.QueueData;

/**
 * Games experience for a player; ignoreBoost gives it without boosters.
 */
public interface ExperienceQueueData extends QueueData {

    int getAmount();

    boolean ignoreBoost();
}
