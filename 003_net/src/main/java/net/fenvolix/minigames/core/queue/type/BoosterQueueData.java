package net.fenvolix.minigames.core.queue.type;

import net.fenvolix.minigames.api.booster.Booster;
import net.fenvolix.minigames.api.queue.QueueData;

/**
 * Boosters for a player's booster inventory.
 */
public interface BoosterQueueData extends QueueData {

    Booster getBooster();

    int getAmount();
}
