/*
 * Holds the registered reward items and builds weighted random picks from them.
 * getRandomCollection weights each item by the chance its tier has in the given chance tier. Every
 * collection it builds shares this class's single Random.
 */
package net.fenvolix.minigames.core.reward;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.stream.Collectors;

import net.fenvolix.minigames.api.reward.RewardAPI;
import net.fenvolix.minigames.api.reward.RewardChanceTier;
import net.fenvolix.minigames.api.reward.RewardItem;
import net.fenvolix.minigames.util.RandomCollection;

/**
 * The reward pool: the items registered as rewards (the in-game cosmetics of the lobby's
 * catalogue), in the order they were added.
 */
public class CoreRewardAPI implements RewardAPI {

    private final List<RewardItem> rewardItems = new ArrayList<>();
    private final Random random = new Random();

    @Override
    public List<RewardItem> getRewardItems() {
        // The list itself, not a copy, so changes made through it change the pool.
        return rewardItems;
    }

    @Override
    public <T extends RewardItem> List<T> getRewardItems(Class<T> rewardItemClazz) {
        // A new list of the items that are instances of the class, subclasses included, in pool
        // order.
        return rewardItems.stream().filter(rewardItemClazz::isInstance).map(rewardItemClazz::cast).collect(Collectors.toList());
    }

    @Override
    public void addItem(RewardItem rewardItem) {
        rewardItems.add(rewardItem);
    }

    @Override
    public RandomCollection<RewardItem> getRandomCollection(RewardChanceTier rewardChanceTier) {
        RandomCollection<RewardItem> collection = new RandomCollection<>(random);
        for (RewardItem item : rewardItems) {
            collection.add(rewardChanceTier.getChance(item.getRewardTier()), item);
        }
        return collection;
    }
}
