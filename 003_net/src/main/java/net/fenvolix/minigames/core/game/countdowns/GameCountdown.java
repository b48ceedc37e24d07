package net.fenvolix.minigames.core.game.countdowns;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import lombok.Getter;
import lombok.Setter;
import net.fenvolix.minigames.core.MinigameCore;
import net.fenvolix.minigames.core.game.GameEngine;
import net.fenvolix.minigames.core.game.countdowns.announce.CountdownType;
import net.fenvolix.minigames.core.game.countdowns.check.CountdownCanceller;
import net.fenvolix.minigames.core.game.countdowns.check.CountdownEnd;
import net.fenvolix.minigames.core.game.state.GameState;
import net.fenvolix.minigames.core.utils.SynerenRunnable;

/**
 * The countdown from the lobby into the game. Each step (every speed ticks) it first asks the
 * cancellers, which may hold it for a while; then the check: while it fails the game stays in
 * (or goes back to) IN_LOBBY with the timer reset; once it passes the game is STARTING, the added
 * methods run with the current timer, the announcement is made, and the timer goes down. At zero
 * the game enters IN_GAME and the end runs. GameEngine.FORCE_START passes the default check and
 * cuts the timer to 10 seconds.
 */
public abstract class GameCountdown {

    /**
     * Seconds left, lowered by one per step that passes the check.
     */
    @Getter
    @Setter
    private int timer;
    @Getter
    private final int minPlayers;

    /**
     * The timer value restored whenever the check fails while STARTING.
     */
    private final int startTimer;
    private final CountdownType type;
    private final String[] customAnnounce;

    @Setter
    private List<CountdownCanceller> cancellers = new ArrayList<>();
    /**
     * When null, the check is skipped and the countdown never falls back to IN_LOBBY.
     */
    @Setter
    private BooleanSupplier check;
    @Setter
    private CountdownEnd end;
    /**
     * Ticks between steps, read only by start. The wait conversion in step counts 20 ticks a
     * second.
     */
    @Setter
    private int speed = 20;

    private final List<Runnable> methods = new ArrayList<>();
    private SynerenRunnable runnable;
    /**
     * Steps still skipped after a canceller held the countdown.
     */
    private int waitSteps = 0;

    /**
     * With customAnnounce the countdown announces those lines instead of the type's message.
     */
    public GameCountdown(int timer, int minPlayers, CountdownType type, String... customAnnounce) {
        this.timer = timer;
        this.startTimer = timer;
        this.minPlayers = minPlayers;
        this.type = type;
        this.customAnnounce = customAnnounce;
    }

    /**
     * Sets up the check, cancellers, end and methods, then starts.
     */
    public abstract void init();

    /**
     * Passes while enough players are in the game, or when the start is forced.
     */
    public BooleanSupplier getDefaultCheck() {
        return () -> GameEngine.FORCE_START || MinigameCore.getGameEngine().getAliveGamePlayers() >= minPlayers;
    }

    /**
     * Runs on every step with the timer of that step.
     */
    public void addMethod(Runnable method) {
        methods.add(method);
    }

    /**
     * Starts counting, replacing an earlier run of this countdown.
     */
    public void start() {
        if (runnable != null)
            runnable.cancelIfStarted();

        runnable = new SynerenRunnable() {
            @Override
            public void run() {
                step();
            }
        };
        runnable.runTaskTimer(speed, speed);
    }

    private void step() {
        // These states only make steps return early. The runnable is cancelled only when the timer
        // reaches zero.
        if (GameState.getState() == GameState.IN_GAME || GameState.getState() == GameState.END)
            return;

        if (waitSteps > 0) {
            waitSteps--;
            return;
        }

        for (CountdownCanceller canceller : cancellers) {
            // For example, 5 wait seconds at speed 20 skip 4 steps, so the canceller is asked
            // again 5 seconds later.
            if (canceller.canCancel()) {
                MinigameCore.getGameEngine().broadcast(canceller.getCancelMessage());
                // Asked again once the canceller's seconds have passed in steps of the countdown.
                waitSteps = canceller.getWaitSeconds() * 20 / speed - 1;
                return;
            }
        }

        if (check != null && !check.getAsBoolean()) {
            // Only a running countdown is reset. In IN_LOBBY a failing check does nothing.
            if (GameState.getState() == GameState.STARTING) {
                GameState.setState(GameState.IN_LOBBY);
                timer = startTimer;
                MinigameCore.getGameEngine().broadcast("&cNot enough players to start, the countdown has been cancelled.");
                // The methods see the restored timer, for example to reset a shown count.
                methods.forEach(Runnable::run);
            }
            return;
        }

        if (GameState.getState() == GameState.IN_LOBBY)
            GameState.setState(GameState.STARTING);

        // A forced start waits at most 10 seconds, and a shorter timer is kept as it is.
        if (GameEngine.FORCE_START && timer > 10)
            timer = 10;

        methods.forEach(Runnable::run);
        announce();

        // At zero the methods have already run with 0, but STARTING makes no announcement at 0.
        if (timer <= 0) {
            runnable.cancel();
            // Cleared so that the next round needs a new force start.
            GameEngine.FORCE_START = false;
            GameState.setState(GameState.IN_GAME);

            if (end != null)
                end.onCountdownEnd();
            return;
        }

        timer--;
    }

    private void announce() {
        if (!type.isAnnounced(timer))
            return;

        String[] lines = customAnnounce.length > 0 ? customAnnounce : new String[]{type.getMessage()};
        for (String line : lines) {
            // Each line takes the seconds, then "s" unless exactly 1 second is left.
            MinigameCore.getGameEngine().broadcast(String.format(line, timer, timer == 1 ? "" : "s"));
        }
    }

    /**
     * Seconds as minutes and seconds, e.g. 75 gives "01:15".
     */
    public String secondsToString(int seconds) {
        return String.format("%02d:%02d", seconds / 60, seconds % 60);
    }
}
