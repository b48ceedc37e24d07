// Stand-in for the common plug-in's net.syneren.common.listeners.region.events.RegionLeaveEvent: a player left a
// region. getMember gives the player (inferred: the lobby looks the user up by it).
package net.syneren.common.listeners.region.events;

import net.syneren.common.listeners.region.Region;

import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.HandlerList;

public class RegionLeaveEvent extends Event {
    private static final HandlerList handlers = new HandlerList();
    private final Player member;
    private final Region region;

    public RegionLeaveEvent(Player member, Region region) {
        this.member = member;
        this.region = region;
    }

    public Player getMember() {
        return member;
    }

    public Region getRegion() {
        return region;
    }

    @Override
    public HandlerList getHandlers() {
        return handlers;
    }

    public static HandlerList getHandlerList() {
        return handlers;
    }
}
