/*
 * Reward items of this kind report the lobby mode as their Mode unless an implementer overrides
 * getMode.
 */
package net.fenvolix.minigames.api.reward.special;

import net.fenvolix.minigames.api.game.GType;
import net.fenvolix.minigames.api.game.Mode;
import net.fenvolix.minigames.api.reward.RewardItem;

public interface SpecialRewardItem extends RewardItem {

  @Override
  default Mode getMode() {
    return GType.LOBBY;
  }
}
