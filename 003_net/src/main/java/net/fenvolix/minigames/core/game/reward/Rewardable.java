/*
 * Contract for anything that can grant a reward to an in-game user.
 */
package net.fenvolix.minigames.core.game.reward;

import net.fenvolix.minigames.core.users.game.IngameUser;

public interface Rewardable {
    void onGiveReward(IngameUser user);
}
