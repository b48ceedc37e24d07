/*
 * Gems reward data with an amount. QueueService's getGemsQueueImpl uses the one-argument
 * constructor, and decoding starts from the empty one.
 */
package net.fenvolix.minigames.core.queue.type.impl;

import lombok.Getter;

import net.fenvolix.minigames.core.queue.type.GemsQueueData;

@Getter
public class GemsQueueDataImpl extends AbstractQueueData implements GemsQueueData {

    public static final String TYPE = "gems";

    private int amount;

    /**
     * Empty, to be filled by decodeContent.
     */
    public GemsQueueDataImpl() {
        super(TYPE);
    }

    public GemsQueueDataImpl(int amount) {
        super(TYPE);
        this.amount = amount;
    }
}
