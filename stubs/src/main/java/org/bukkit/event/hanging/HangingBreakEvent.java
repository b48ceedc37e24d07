// Stand-in for Bukkit 1.8.8's org.bukkit.event.hanging.HangingBreakEvent: an item frame, painting or leash hitch is
// about to break.
package org.bukkit.event.hanging;

import org.bukkit.entity.Hanging;
import org.bukkit.event.Cancellable;
import org.bukkit.event.Event;
import org.bukkit.event.HandlerList;

public class HangingBreakEvent extends Event implements Cancellable {
    private static final HandlerList handlers = new HandlerList();
    private final Hanging hanging;
    private boolean cancel = false;

    /**
     * Unlike Bukkit, this stub takes no RemoveCause and has no getCause.
     */
    public HangingBreakEvent(final Hanging hanging) {
        this.hanging = hanging;
    }

    public Hanging getEntity() {
        return hanging;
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
