package net.fenvolix.minigames.core.polar;

import org.bukkit.entity.Player;
import org.bukkit.event.HandlerList;
import org.bukkit.event.player.PlayerEvent;

/**
 * Fired when a player of a private game uses the team selector item; the game opens its team
 * selector.
 */
public class PolarTeamSelectorUseEvent extends PlayerEvent {
    /**
     * One list per event class: Bukkit reaches it through the static getHandlerList, and
     * getHandlers returns the same one.
     */
    private static final HandlerList handlers = new HandlerList();

    public PolarTeamSelectorUseEvent(Player player) {
        super(player);
    }

    @Override
    public HandlerList getHandlers() {
        return handlers;
    }

    public static HandlerList getHandlerList() {
        return handlers;
    }
}
