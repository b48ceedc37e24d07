/*
 * Task body that asks the fight handler to try ending the match when run during IN_GAME; in any
 * other state it does nothing.
 */
package net.fenvolix.minigames.skywars.game;

import net.fenvolix.minigames.core.MinigameCore;
import net.fenvolix.minigames.core.game.state.GameState;
import net.fenvolix.minigames.core.utils.SynerenRunnable;

public class GameEndCheck extends SynerenRunnable {
    public GameEndCheck() {
    }

    public void run() {
        if (GameState.getState() != GameState.IN_GAME)
            return;
        MinigameCore.getGameEngine().getFightHandler().tryToEnd();
    }
}
