// Stand-in for Bukkit 1.8.8's org.bukkit.event.player.PlayerPickupItemEvent: a player picks up an item lying in the
// world.
package org.bukkit.event.player;

import org.bukkit.entity.Item;
import org.bukkit.entity.Player;
import org.bukkit.event.Cancellable;
import org.bukkit.event.HandlerList;

public class PlayerPickupItemEvent extends PlayerEvent implements Cancellable {
    private static final HandlerList handlers = new HandlerList();
    private final Item item;
    private boolean cancel = false;

    /**
     * @param remaining how many of the item stay on the ground
     */
    public PlayerPickupItemEvent(final Player player, final Item item, final int remaining) {
        // remaining is dropped; Bukkit exposes it via getRemaining.
        super(player);
        this.item = item;
    }

    public Item getItem() {
        return item;
    }

    @Override
    public boolean isCancelled() {
        return cancel;
    }

    @Override
    public void setCancelled(boolean cancel) {
        this.cancel = cancel;
    }

    @Override
    public HandlerList getHandlers() {
        return handlers;
    }

    public static HandlerList getHandlerList() {
        return handlers;
    }
}
