// Stand-in for Bukkit 1.8.8's org.bukkit.event.entity.EntityCombustEvent: an entity is set on fire.
package org.bukkit.event.entity;

import org.bukkit.entity.Entity;
import org.bukkit.event.Cancellable;
import org.bukkit.event.HandlerList;

public class EntityCombustEvent extends EntityEvent implements Cancellable {
    private static final HandlerList handlers = new HandlerList();
    private boolean cancel;

    /**
     * @param duration the burn time in seconds
     */
    public EntityCombustEvent(final Entity combustee, final int duration) {
        // The duration is dropped; Bukkit keeps it for getDuration and setDuration.
        super(combustee);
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
