/*
 * In-game cosmetic reward data: the game mode, the cosmetic id and a timestamp, all three written
 * into the row's content. The filled constructor builds it for saving, and the empty one is used
 * for decoding.
 */
package net.fenvolix.minigames.core.queue.type.impl;

import lombok.Getter;

import net.fenvolix.minigames.core.queue.type.IngameCosmeticQueueData;

@Getter
public class IngameCosmeticQueueDataImpl extends AbstractQueueData implements IngameCosmeticQueueData {

    public static final String TYPE = "ingame_cosmetic";

    private String gameMode;
    private int cosmeticId;
    private long timestamp;

    /**
     * Empty, to be filled by decodeContent.
     */
    public IngameCosmeticQueueDataImpl() {
        super(TYPE);
    }

    public IngameCosmeticQueueDataImpl(String gameMode, int cosmeticId, long timestamp) {
        super(TYPE);
        this.gameMode = gameMode;
        this.cosmeticId = cosmeticId;
        this.timestamp = timestamp;
    }
}
