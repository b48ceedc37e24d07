package net.fenvolix.minigames.core.queue.type;

import net.fenvolix.minigames.api.queue.QueueData;

/**
 * A vote to count in the vote stat of one mode's server.
 */
public interface VoteStatQueueData extends QueueData {

    String getMode();

    long getVoteTime();
}
