/*
 * Brains reward data for a game mode. With only the empty constructor, instances here come from
 * decoding stored rows.
 */
package net.fenvolix.minigames.core.queue.type.impl;

import lombok.Getter;

import net.fenvolix.minigames.core.queue.type.BrainsQueueData;

@Getter
public class BrainsQueueDataImpl extends AbstractQueueData implements BrainsQueueData {

    public static final String TYPE = "brains";

    private String gameMode;
    private int brains;

    /**
     * Empty, to be filled by decodeContent.
     */
    public BrainsQueueDataImpl() {
        super(TYPE);
    }
}
