package net.fenvolix.minigames.core.game.event;

import java.util.Arrays;
import java.util.List;
import java.util.function.Consumer;

import lombok.Getter;
import net.fenvolix.minigames.api.user.Users;
import net.fenvolix.minigames.core.game.state.GameState;
import net.fenvolix.minigames.core.scoreboard.FenvolixBoard;
import net.fenvolix.minigames.core.users.game.IngameUser;
import net.fenvolix.minigames.core.utils.SynerenRunnable;

/**
 * Runs a game's events one after another while the game is in progress, and shows the current
 * one on every board: its name on the given line, the time left on the line below.
 */
public class GameEventManager {

    /**
     * While true the event timer stands still (the private-game pause setting).
     */
    public static boolean PAUSE_TIMER = false;
    /**
     * Each event counts down for this share of its timer (the private-game events duration).
     */
    public static double DURATION_MULTIPLIER = 1;

    /**
     * The name goes on this line and the time on the line below, so a line must exist under it.
     */
    private final int scoreboardLine;
    @Getter
    private final List<GameEvent> events;

    @Getter
    private GameEvent currentEvent;
    @Getter
    private int timeLeft;
    /**
     * Position in events of the event startNewEvent started last; -1 before the first.
     */
    private int index = -1;

    private Consumer<GameEvent> onEnd;
    private SynerenRunnable timer;

    public GameEventManager(int scoreboardLine, GameEvent... events) {
        this.scoreboardLine = scoreboardLine;
        // A fixed-size list backed by the array given.
        this.events = Arrays.asList(events);
    }

    /**
     * Starts the next event of the list; when it has executed, the one after it follows. After
     * the last event nothing more starts.
     */
    public void startNewEvent() {
        // The index keeps moving past the end, so later calls stay finished.
        index++;

        if (index >= events.size()) {
            stopTimer();
            currentEvent = null;
            return;
        }

        // Each executed event starts the next one through this callback.
        startEvent(events.get(index), event -> startNewEvent());
    }

    /**
     * Executes the current event now instead of waiting for its timer.
     */
    public void forceNext() {
        // Does nothing before the first event or after the last one.
        if (currentEvent == null)
            return;

        execute();
    }

    /**
     * Counts the event down in place of the current one; once it has executed, onEnd gets it.
     * The countdown stops when the game leaves IN_GAME.
     */
    public void startEvent(GameEvent event, Consumer<GameEvent> onEnd) {
        // Replacing a running event drops its timer without executing that event.
        stopTimer();

        this.currentEvent = event;
        this.onEnd = onEnd;
        // For example, a 120 second event with multiplier 0.5 counts down 60 seconds.
        this.timeLeft = (int) Math.round(event.getTimer() * DURATION_MULTIPLIER);
        updateBoards();

        timer = new SynerenRunnable() {
            @Override
            public void run() {
                // Leaving IN_GAME ends the countdown without executing the event.
                if (GameState.getState() != GameState.IN_GAME) {
                    cancel();
                    return;
                }

                // A paused second does not count, and the time left stays.
                if (PAUSE_TIMER)
                    return;

                timeLeft--;

                // An event starting with 0 or 1 second left executes on the first tick.
                if (timeLeft <= 0) {
                    execute();
                    return;
                }

                // Never called with 0; the second in which the event executes gets no countdown
                // call.
                event.onCountdown(timeLeft);
                updateBoards();
            }
        };
        timer.runTaskTimer(20L, 20L);
    }

    /**
     * Sets the seconds the current event has left and shows them on the boards.
     */
    public void setTimeLeft(int timeLeft) {
        this.timeLeft = timeLeft;
        updateBoards();
    }

    private void execute() {
        // Stopped before end runs, so a timer started by the next event is not cancelled
        // afterwards.
        stopTimer();

        // Copied first because onExecute or end may start another event and replace these fields.
        GameEvent event = currentEvent;
        Consumer<GameEvent> end = onEnd;

        event.onExecute();
        end.accept(event);
    }

    private void stopTimer() {
        if (timer != null)
            timer.cancelIfStarted();
    }

    private void updateBoards() {
        // Needs a current event. Users without a board are skipped.
        String[] display = currentEvent.getDisplay();

        for (IngameUser user : Users.getUserList(IngameUser.class)) {
            FenvolixBoard board = user.getFenvolixBoard();
            if (board == null)
                continue;

            board.setLine(scoreboardLine, display[0]);
            // The time left is written as mm:ss into the second display line.
            board.setLine(scoreboardLine - 1, String.format(display[1], GameEvent.secondsToString(timeLeft)));
        }
    }
}
