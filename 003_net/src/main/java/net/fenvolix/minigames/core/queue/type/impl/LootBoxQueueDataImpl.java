/*
 * Loot box reward data: count, rarity and loot box type. QueueService's factories use the
 * three-argument constructor and pass null for whichever of rarity and type they lack. Those nulls
 * are kept in the encoded content.
 */
package net.fenvolix.minigames.core.queue.type.impl;

import lombok.Getter;

import net.fenvolix.minigames.api.cosmetic.Rarity;
import net.fenvolix.minigames.core.queue.type.LootBoxQueueData;

@Getter
public class LootBoxQueueDataImpl extends AbstractQueueData implements LootBoxQueueData {

    public static final String TYPE = "lootbox";

    private int amount;
    private Rarity rarity;
    private String lootboxType;

    /**
     * Empty, to be filled by decodeContent.
     */
    public LootBoxQueueDataImpl() {
        super(TYPE);
    }

    public LootBoxQueueDataImpl(int amount, Rarity rarity, String lootboxType) {
        super(TYPE);
        this.amount = amount;
        this.rarity = rarity;
        this.lootboxType = lootboxType;
    }
}
