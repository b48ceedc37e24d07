package net.fenvolix.minigames.api.reward;

import net.fenvolix.minigames.api.data.Identifiable;
import net.fenvolix.minigames.api.data.Nameable;
import net.fenvolix.minigames.api.game.Mode;
import net.fenvolix.minigames.api.game.RewardTier;

import org.bukkit.inventory.ItemStack;

/**
 * Reward items need a tier, an icon and the mode they belong to.
 */
public interface RewardItem extends Identifiable, Nameable {

  /**
   * Fetching the {@link RewardTier} for
   * this reward item
   *
   * @return reward tier
   */
  RewardTier getRewardTier();

  /**
   * Returning a ItemStack to display in inventories
   *
   * @return icon for inventory
   */
  ItemStack getIcon();

  /**
   * Fetching the {@link Mode} for this reward
   *
   * @return game mode
   */
  Mode getMode();

  /**
   * Defaults to false, so only implementations that override it report an increased chance.
   */
  default boolean increasedChance() {
    return false;
  }
}
