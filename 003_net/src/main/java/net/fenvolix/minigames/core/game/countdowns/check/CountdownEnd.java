package net.fenvolix.minigames.core.game.countdowns.check;

/**
 * Runs when a countdown reaches zero, right after the game has entered IN_GAME.
 */
public interface CountdownEnd {

    /**
     * Runs once per countdown run, after the countdown's runnable has been cancelled.
     */
    void onCountdownEnd();
}
