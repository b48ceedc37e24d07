package net.fenvolix.minigames.core.game.events;

import lombok.Getter;
import lombok.Setter;
import net.fenvolix.minigames.core.users.game.IngameUser;

import org.bukkit.event.Cancellable;
import org.bukkit.event.Event;
import org.bukkit.event.HandlerList;

/**
 * Fired by a game's user once the player has joined the game server; a cancelled join stops the
 * rest of the user's setup. Announce tells listeners whether the join is broadcast.
 */
@Getter
@Setter
public class GameJoinEvent extends Event implements Cancellable {
    private static final HandlerList handlers = new HandlerList();

    private final IngameUser user;
    /**
     * True unless a listener turns it off.
     */
    private boolean announce = true;
    /**
     * Once cancelled, the user's remaining setup after the join does not run.
     */
    private boolean cancelled;

    public GameJoinEvent(IngameUser user) {
        this.user = user;
    }

    @Override
    public HandlerList getHandlers() {
        return handlers;
    }

    public static HandlerList getHandlerList() {
        return handlers;
    }
}
