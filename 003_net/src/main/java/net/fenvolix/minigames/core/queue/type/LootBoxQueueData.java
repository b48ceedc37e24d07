package net.fenvolix.minigames.core.queue.type;

import net.fenvolix.minigames.api.cosmetic.Rarity;
import net.fenvolix.minigames.api.queue.QueueData;

/**
 * Loot boxes for a player; without a rarity or box type the defaults apply.
 */
public interface LootBoxQueueData extends QueueData {

    int getAmount();

    Rarity getRarity();

    String getLootboxType();
}
