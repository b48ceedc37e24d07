/*
 * Coins reward data tied to a game mode, with Lombok getters. The two-argument constructor builds
 * it for saving, and the empty one is used for decoding.
 */
package net.fenvolix.minigames.core.queue.type.impl;

import lombok.Getter;

import net.fenvolix.minigames.core.queue.type.CoinsQueueData;

@Getter
public class CoinsQueueDataImpl extends AbstractQueueData implements CoinsQueueData {

    public static final String TYPE = "coins";

    private String gameMode;
    private int coins;

    /**
     * Empty, to be filled by decodeContent.
     */
    public CoinsQueueDataImpl() {
        super(TYPE);
    }

    public CoinsQueueDataImpl(String gameMode, int coins) {
        super(TYPE);
        this.gameMode = gameMode;
        this.coins = coins;
    }
}
