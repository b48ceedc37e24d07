/*
 * Vote data holding only the vote time. It is set by decoding, since there is no other
 * constructor.
 */
package net.fenvolix.minigames.core.queue.type.impl;

import lombok.Getter;

import net.fenvolix.minigames.core.queue.type.VoteQueueData;

@Getter
public class VoteQueueDataImpl extends AbstractQueueData implements VoteQueueData {

    public static final String TYPE = "vote";

    private long voteTime;

    /**
     * Empty, to be filled by decodeContent.
     */
    public VoteQueueDataImpl() {
        super(TYPE);
    }
}
