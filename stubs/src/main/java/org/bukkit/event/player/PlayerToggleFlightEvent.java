// Stand-in for Bukkit 1.8.8's org.bukkit.event.player.PlayerToggleFlightEvent: a player starts or stops flying.
package org.bukkit.event.player;

import org.bukkit.entity.Player;
import org.bukkit.event.HandlerList;

/**
 * Unlike Bukkit's, this event is not Cancellable, so listeners cannot stop the toggle.
 */
public class PlayerToggleFlightEvent extends PlayerEvent {
    private static final HandlerList handlers = new HandlerList();
    private final boolean isFlying;

    public PlayerToggleFlightEvent(final Player player, final boolean isFlying) {
        super(player);
        this.isFlying = isFlying;
    }

    public boolean isFlying() {
        return isFlying;
    }

    @Override
    public HandlerList getHandlers() {
        return handlers;
    }

    public static HandlerList getHandlerList() {
        return handlers;
    }
}
