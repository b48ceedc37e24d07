package net.fenvolix.minigames.core.queue.type;

import net.fenvolix.minigames.api.cosmetic.Rarity;
import net.fenvolix.minigames.api.queue.QueueData;

/**
 * A level bracket colour for a player, or a loot box of the given rarity when it is already owned.
 */
public interface LevelBracketColorQueueData extends QueueData {

    String getInternalName();

    Rarity getLootBoxRarityInstead();
}
