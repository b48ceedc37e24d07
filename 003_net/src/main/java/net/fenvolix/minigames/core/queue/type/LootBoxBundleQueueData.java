package net.fenvolix.minigames.core.queue.type;

import net.fenvolix.minigames.api.queue.QueueData;

/**
 * A loot box bundle bought in the store.
 */
public interface LootBoxBundleQueueData extends QueueData {

    String getBundleType();
}
