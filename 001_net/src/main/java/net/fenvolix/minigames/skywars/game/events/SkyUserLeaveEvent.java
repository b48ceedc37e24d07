/*
 * Carries a leaving SkyUser and the reason for leaving to Bukkit listeners; the reason enum has
 * the single value LEAVE.
 */
package net.fenvolix.minigames.skywars.game.events;

import lombok.Getter;
import net.fenvolix.minigames.skywars.core.users.SkyUser;

import org.bukkit.event.Event;
import org.bukkit.event.HandlerList;

/**
 * Fired when a SkyWars player leaves the server, after their inventory was cleared.
 */
@Getter
public class SkyUserLeaveEvent extends Event {
    /**
     * Bukkit finds an event's listeners through the static getHandlerList, so it and getHandlers
     * must both return this same shared list.
     */
    private static final HandlerList handlers = new HandlerList();

    private final SkyUser skyUser;
    private final LeaveReason reason;

    public SkyUserLeaveEvent(SkyUser skyUser, LeaveReason reason) {
        this.skyUser = skyUser;
        this.reason = reason;
    }

    @Override
    public HandlerList getHandlers() {
        return handlers;
    }

    public static HandlerList getHandlerList() {
        return handlers;
    }

    public enum LeaveReason {
        LEAVE
    }
}
