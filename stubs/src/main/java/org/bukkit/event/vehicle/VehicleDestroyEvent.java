// Stand-in for Bukkit 1.8.8's org.bukkit.event.vehicle.VehicleDestroyEvent: a boat or minecart is about to break (by
// the attacker, or null).
package org.bukkit.event.vehicle;

import org.bukkit.entity.Entity;
import org.bukkit.entity.Vehicle;
import org.bukkit.event.Cancellable;
import org.bukkit.event.Event;
import org.bukkit.event.HandlerList;

public class VehicleDestroyEvent extends Event implements Cancellable {
    private static final HandlerList handlers = new HandlerList();
    private final Vehicle vehicle;
    private boolean cancel = false;

    /**
     * The attacker is dropped. Bukkit keeps it for getAttacker.
     */
    public VehicleDestroyEvent(final Vehicle vehicle, final Entity attacker) {
        this.vehicle = vehicle;
    }

    public Vehicle getVehicle() {
        return vehicle;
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
