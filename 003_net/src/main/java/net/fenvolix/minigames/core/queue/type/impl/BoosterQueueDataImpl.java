/*
 * Booster reward data: a booster and how many of it, with Lombok getters. Both fields form the
 * row's content when it is encoded.
 */
package net.fenvolix.minigames.core.queue.type.impl;

import lombok.Getter;

import net.fenvolix.minigames.api.booster.Booster;
import net.fenvolix.minigames.core.queue.type.BoosterQueueData;

@Getter
public class BoosterQueueDataImpl extends AbstractQueueData implements BoosterQueueData {

    /**
     * The key that QueueService's decoder looks up for rows of this kind.
     */
    public static final String TYPE = "booster";

    private Booster booster;
    private int amount;

    /**
     * Empty, to be filled by decodeContent.
     */
    public BoosterQueueDataImpl() {
        super(TYPE);
    }

    public BoosterQueueDataImpl(Booster booster, int amount) {
        super(TYPE);
        this.booster = booster;
        this.amount = amount;
    }
}
