package net.fenvolix.minigames.core.game.events;

import lombok.Getter;
import net.fenvolix.minigames.core.users.game.IngameUser;

import org.bukkit.event.Event;
import org.bukkit.event.HandlerList;

/**
 * Fired by the fight handler after a death whose state is RESPAWNING; the game brings the user
 * back.
 */
@Getter
public class GamePlayerRespawnEvent extends Event {
    /**
     * Bukkit finds listeners through the static getHandlerList, so each event class keeps its own
     * list.
     */
    private static final HandlerList handlers = new HandlerList();

    /**
     * Already reset when this fires: cleared inventory, full health and no potion effects.
     */
    private final IngameUser user;

    public GamePlayerRespawnEvent(IngameUser user) {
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
