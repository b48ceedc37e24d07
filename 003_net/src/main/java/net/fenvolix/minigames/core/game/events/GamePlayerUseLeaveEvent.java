package net.fenvolix.minigames.core.game.events;

import lombok.Getter;
import net.fenvolix.minigames.api.user.types.core.User;

import org.bukkit.event.Event;
import org.bukkit.event.HandlerList;

/**
 * Fired when a user leaves the game on purpose with the leave command, before being sent to the
 * lobby.
 */
@Getter
public class GamePlayerUseLeaveEvent extends Event {
    /**
     * Bukkit finds listeners through the static getHandlerList, so each event class keeps its own
     * list.
     */
    private static final HandlerList handlers = new HandlerList();

    private final User user;

    public GamePlayerUseLeaveEvent(User user) {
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
