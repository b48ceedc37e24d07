/*
 * Vote stat data: username, mode and vote time, all three encoded into the content.
 */
package net.fenvolix.minigames.core.queue.type.impl;

import lombok.Getter;

import net.fenvolix.minigames.core.queue.type.VoteStatQueueData;

public class VoteStatQueueDataImpl extends AbstractQueueData implements VoteStatQueueData {

    public static final String TYPE = "vote_stat";

    /**
     * Written into the content and read back from it, but it has no getter, so nothing outside the
     * class reads it.
     */
    private String username;
    @Getter
    private String mode;
    @Getter
    private long voteTime;

    /**
     * Empty, to be filled by decodeContent.
     */
    public VoteStatQueueDataImpl() {
        super(TYPE);
    }

    public VoteStatQueueDataImpl(String username, String mode, long voteTime) {
        super(TYPE);
        this.username = username;
        this.mode = mode;
        this.voteTime = voteTime;
    }
}
