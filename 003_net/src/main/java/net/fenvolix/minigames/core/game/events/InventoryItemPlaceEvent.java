/*
 * A cancellable Bukkit event holding the moved item, the destination inventory and a cancelled
 * flag. Lombok makes getters for all three but a setter only for the flag, since the other two are
 * final; isCancelled and setCancelled fulfil Cancellable.
 */
package net.fenvolix.minigames.core.game.events;

import lombok.Getter;
import lombok.Setter;

import org.bukkit.event.Cancellable;
import org.bukkit.event.Event;
import org.bukkit.event.HandlerList;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

/**
 * Fired when a player's click would move an item into an inventory; cancelling it cancels the
 * click.
 */
@Getter
@Setter
public class InventoryItemPlaceEvent extends Event implements Cancellable {
    private static final HandlerList handlers = new HandlerList();

    private final ItemStack movedItem;
    private final Inventory destination;
    /**
     * Starts false; any listener may change it, and whatever value it holds when callEvent returns
     * is what counts.
     */
    private boolean cancelled;

    public InventoryItemPlaceEvent(ItemStack movedItem, Inventory destination) {
        this.movedItem = movedItem;
        this.destination = destination;
    }

    @Override
    public HandlerList getHandlers() {
        return handlers;
    }

    public static HandlerList getHandlerList() {
        return handlers;
    }
}
