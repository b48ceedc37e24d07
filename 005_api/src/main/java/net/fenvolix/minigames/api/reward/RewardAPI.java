/*
 * Declares reward item access: listing all or by class, adding one, and a RandomCollection for a
 * chance tier.
 */
package net.fenvolix.minigames.api.reward;

import java.util.List;

import net.fenvolix.minigames.util.RandomCollection;

public interface RewardAPI {

  List<RewardItem> getRewardItems();

  <T extends RewardItem> List<T> getRewardItems(Class<T> rewardItemClazz);

  void addItem(RewardItem rewardItem);

  RandomCollection<RewardItem> getRandomCollection(RewardChanceTier rewardChanceTier);
}
