package net.fenvolix.minigames.core.game.events;

import lombok.Getter;
import net.fenvolix.minigames.core.users.game.IngameUser;

import org.bukkit.event.Event;
import org.bukkit.event.HandlerList;

/**
 * Fired once for every member of the winning side when a game ends.
 */
@Getter
public class GameWinEvent extends Event {
    /**
     * One static list per class; Bukkit registers listeners through getHandlerList.
     */
    private static final HandlerList handlers = new HandlerList();

    /**
     * A single member of the winning side; a side of three fires three events.
     */
    private final IngameUser user;

    public GameWinEvent(IngameUser user) {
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
