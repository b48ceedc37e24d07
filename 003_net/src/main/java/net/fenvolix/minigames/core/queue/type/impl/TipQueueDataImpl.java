/*
 * Tip reward data: game mode, tip coins and tip experience, with Lombok getters. The
 * three-argument constructor builds it for saving, and the empty one starts decoding.
 */
package net.fenvolix.minigames.core.queue.type.impl;

import lombok.Getter;

import net.fenvolix.minigames.core.queue.type.TipQueueData;

@Getter
public class TipQueueDataImpl extends AbstractQueueData implements TipQueueData {

    /**
     * Decoder key for tip rows.
     */
    public static final String TYPE = "tip";

    private String gameMode;
    private int tipCoins;
    private int tipExperience;

    /**
     * Empty, to be filled by decodeContent.
     */
    public TipQueueDataImpl() {
        super(TYPE);
    }

    public TipQueueDataImpl(String gameMode, int tipCoins, int tipExperience) {
        super(TYPE);
        this.gameMode = gameMode;
        this.tipCoins = tipCoins;
        this.tipExperience = tipExperience;
    }
}
