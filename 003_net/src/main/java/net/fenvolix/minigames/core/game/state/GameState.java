/*
 * Tracks one global game phase in a static field, and every caller shares it. Each phase carries
 * the join rule for new arrivals. setState fires GameEndEvent or GameStartEvent only on a real
 * transition into END or IN_GAME. The event is fired before the field changes, so listeners
 * calling getState() still see the old phase.
 */
package net.fenvolix.minigames.core.game.state;

import net.fenvolix.minigames.core.game.events.GameEndEvent;
import net.fenvolix.minigames.core.game.events.GameStartEvent;

import org.bukkit.Bukkit;

public enum GameState {
    /**
     * Lobby and starting accept players, a running game only accepts spectators, and an ended game
     * accepts nobody.
     */
    IN_LOBBY(GameJoinState.CAN_PLAY), STARTING(GameJoinState.CAN_PLAY), IN_GAME(GameJoinState.CAN_SPECTATE), END(GameJoinState.NOT_ALLOWED);

    private static GameState state = IN_LOBBY;

    private final GameJoinState gameJoinState;

    GameState(GameJoinState gameJoinState) {
        this.gameJoinState = gameJoinState;
    }

    public static boolean currentState(GameState state) {
        return GameState.state == state;
    }

    public static GameState getState() {
        return state;
    }

    public static void setState(GameState state) {
        // Calling setState(END) while already in END fires nothing, and the same holds for
        // IN_GAME.
        if (getState() != GameState.END && state == GameState.END)
            Bukkit.getServer().getPluginManager().callEvent(new GameEndEvent());

        if (getState() != GameState.IN_GAME && state == GameState.IN_GAME)
            Bukkit.getServer().getPluginManager().callEvent(new GameStartEvent());

        GameState.state = state;
    }

    /**
     * True for IN_LOBBY and STARTING only.
     */
    public static boolean isPreGame() {
        return getState() == IN_LOBBY || getState() == STARTING;
    }

    public GameJoinState getGameJoinState() {
        return gameJoinState;
    }

    @FunctionalInterface
    public interface StateListener {
        void onChange(GameState oldState, GameState newState);
    }

}
