package net.fenvolix.minigames.core.game.events;

import org.bukkit.event.Event;
import org.bukkit.event.HandlerList;

/**
 * Fired by GameState when the game enters END; listeners still see the old state.
 */
public class GameEndEvent extends Event {
    /**
     * Carries no data. Listeners read the game state, which is still the one before END.
     */
    private static final HandlerList handlers = new HandlerList();

    @Override
    public HandlerList getHandlers() {
        return handlers;
    }

    public static HandlerList getHandlerList() {
        return handlers;
    }
}
