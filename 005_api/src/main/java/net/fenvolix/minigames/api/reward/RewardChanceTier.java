/*
 * Supplies a double chance for each RewardTier within one chance tier.
 */
package net.fenvolix.minigames.api.reward;

import net.fenvolix.minigames.api.game.RewardTier;

public interface RewardChanceTier {

  double getChance(RewardTier tier);
}
