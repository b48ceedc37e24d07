package net.fenvolix.minigames.core.game.events;

import lombok.Getter;
import net.fenvolix.minigames.core.users.game.IngameUser;

import org.bukkit.event.Event;
import org.bukkit.event.HandlerList;

/**
 * Fired by a game while a playing user leaves a running game for another server; the player is
 * still online when it fires.
 */
@Getter
public class GamePlayerQuitMidGameEvent extends Event {
    /**
     * Bukkit finds listeners through the static getHandlerList, so each event class keeps its own
     * list.
     */
    private static final HandlerList handlers = new HandlerList();

    private final IngameUser user;

    public GamePlayerQuitMidGameEvent(IngameUser user) {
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
