package net.fenvolix.minigames.core.game.event;

/**
 * One timed step of a running game, such as a generator upgrade, a chest refill or the game end.
 * The GameEventManager counts the timer down once a second and then executes the event.
 */
public abstract class GameEvent {

    /**
     * Seconds from the start of the event until it executes.
     */
    public abstract int getTimer();

    /**
     * Runs when the timer reaches zero, or earlier through forceNext. The next event follows right
     * after.
     */
    public abstract void onExecute();

    /**
     * Called each second of the countdown with the seconds left.
     */
    public abstract void onCountdown(int time);

    /**
     * The two scoreboard lines: the event's name, then the time left, with %s for the time.
     */
    public abstract String[] getDisplay();

    /**
     * Seconds as minutes and seconds, e.g. 75 gives "01:15".
     */
    public static String secondsToString(int seconds) {
        return String.format("%02d:%02d", seconds / 60, seconds % 60);
    }
}
