// Stand-in for the polar network controller's net.craftigames.polar.server.party.event.PartyJoinEvent: a party asks
// to join this server; cancelling it turns the party away.
package net.craftigames.polar.server.party.event;

import java.util.List;
import java.util.UUID;

import org.bukkit.event.Cancellable;
import org.bukkit.event.Event;
import org.bukkit.event.HandlerList;

public class PartyJoinEvent extends Event implements Cancellable {
    private static final HandlerList handlers = new HandlerList();
    private final List<UUID> partyMembers;
    private boolean cancelled;

    public PartyJoinEvent(List<UUID> partyMembers) {
        this.partyMembers = partyMembers;
    }

    public List<UUID> getPartyMembers() {
        return partyMembers;
    }

    @Override
    public boolean isCancelled() {
        return cancelled;
    }

    @Override
    public void setCancelled(boolean cancel) {
        this.cancelled = cancel;
    }

    @Override
    public HandlerList getHandlers() {
        return handlers;
    }

    public static HandlerList getHandlerList() {
        return handlers;
    }
}
