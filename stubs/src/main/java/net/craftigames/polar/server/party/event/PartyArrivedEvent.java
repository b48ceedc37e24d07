// Stand-in for the polar network controller's net.craftigames.polar.server.party.event.PartyArrivedEvent: a party's
// members have arrived on this server.
package net.craftigames.polar.server.party.event;

import net.craftigames.polar.server.party.model.PolarParty;

import org.bukkit.event.Event;
import org.bukkit.event.HandlerList;

public class PartyArrivedEvent extends Event {
    private static final HandlerList handlers = new HandlerList();
    private final PolarParty party;

    public PartyArrivedEvent(PolarParty party) {
        this.party = party;
    }

    public PolarParty getParty() {
        return party;
    }

    @Override
    public HandlerList getHandlers() {
        return handlers;
    }

    public static HandlerList getHandlerList() {
        return handlers;
    }
}
