package net.fenvolix.minigames.core.lobby.parkour;

import org.bukkit.event.Event;
import org.bukkit.event.HandlerList;

/**
 * Fired when a player leaves a parkour, finished or not. The parkour is null when none was
 * running.
 */
public class ParkourQuitEvent extends Event {

    /**
     * Bukkit finds listeners through the static getHandlerList, so one list is shared by all
     * instances and both getters return it.
     */
    private static final HandlerList handlers = new HandlerList();

    private final Parkour parkour;
    private final ParkourUser user;

    public ParkourQuitEvent(Parkour parkour, ParkourUser user) {
        this.parkour = parkour;
        this.user = user;
    }

    public Parkour getParkour() {
        return parkour;
    }

    public ParkourUser getUser() {
        return user;
    }

    @Override
    public HandlerList getHandlers() {
        return handlers;
    }

    public static HandlerList getHandlerList() {
        return handlers;
    }
}
