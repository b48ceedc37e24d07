/*
 * Periodically pays every non-spectating in-game user 5 coins and 3 games experience, but only
 * while the game state is IN_GAME.
 */
package net.fenvolix.minigames.core.game;

import net.fenvolix.minigames.api.user.Users;
import net.fenvolix.minigames.core.game.state.GameState;
import net.fenvolix.minigames.core.users.game.IngameUser;
import net.fenvolix.minigames.util.Schedulers;

public class PlayTimeReward {

    public void startRunning(int minutesInterval) {
        // The period is 1200 * minutesInterval, e.g. 5 minutes gives 6000, after a first delay of
        // 20.
        Schedulers.runTaskTimer(() -> {
            if (GameState.getState() != GameState.IN_GAME) return;

            for (IngameUser user : Users.getUserList(IngameUser.class)) {
                if (user.isSpectating()) continue;

                user.addCoinsGame(5, true);
                user.addGamesExperience(3);
            }
        }, 20L, 1200 * minutesInterval);
    }
}
