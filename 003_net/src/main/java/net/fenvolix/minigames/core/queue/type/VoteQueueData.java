package net.fenvolix.minigames.core.queue.type;

import net.fenvolix.minigames.api.queue.QueueData;

/**
 * A vote the player cast on a server list, at the given time.
 */
public interface VoteQueueData extends QueueData {

    long getVoteTime();
}
