package net.fenvolix.minigames.core.game.countdowns.check;

/**
 * Holds a countdown while canCancel is true: the countdown broadcasts the cancel message and
 * checks again after the wait.
 */
public interface CountdownCanceller {

    boolean canCancel();

    String getCancelMessage();

    /**
     * Seconds the countdown waits before asking again, converted into steps by the countdown's
     * speed.
     */
    int getWaitSeconds();
}
