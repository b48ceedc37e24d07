/*
 * Lobby cosmetic reward data holding one cosmetic id. Only the empty constructor exists, so it is
 * filled by decoding.
 */
package net.fenvolix.minigames.core.queue.type.impl;

import lombok.Getter;

import net.fenvolix.minigames.core.queue.type.CosmeticQueueData;

@Getter
public class CosmeticQueueDataImpl extends AbstractQueueData implements CosmeticQueueData {

    public static final String TYPE = "cosmetic";

    private int cosmeticId;

    /**
     * Empty, to be filled by decodeContent.
     */
    public CosmeticQueueDataImpl() {
        super(TYPE);
    }
}
