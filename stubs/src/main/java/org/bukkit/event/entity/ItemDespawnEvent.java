// Stand-in for Bukkit 1.8.8's org.bukkit.event.entity.ItemDespawnEvent: an item lying in the world is about to vanish
// of age; cancelling it keeps the item.
package org.bukkit.event.entity;

import org.bukkit.entity.Item;
import org.bukkit.event.Cancellable;
import org.bukkit.event.HandlerList;

public class ItemDespawnEvent extends EntityEvent implements Cancellable {
    private static final HandlerList handlers = new HandlerList();
    private boolean canceled;

    /**
     * Bukkit also takes the item's Location here and returns it from getLocation.
     */
    public ItemDespawnEvent(final Item despawnee) {
        super(despawnee);
    }

    @Override
    public boolean isCancelled() {
        return canceled;
    }

    @Override
    public void setCancelled(boolean cancel) {
        canceled = cancel;
    }

    @Override
    public Item getEntity() {
        return (Item) entity;
    }

    @Override
    public HandlerList getHandlers() {
        return handlers;
    }

    public static HandlerList getHandlerList() {
        return handlers;
    }
}
