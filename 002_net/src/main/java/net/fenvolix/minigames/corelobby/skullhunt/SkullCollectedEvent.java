package net.fenvolix.minigames.corelobby.skullhunt;

import org.bukkit.entity.Player;
import org.bukkit.event.HandlerList;
import org.bukkit.event.player.PlayerEvent;

/**
 * A player found a skull of a skull hunt that they had not found before.
 */
public class SkullCollectedEvent extends PlayerEvent {

    /**
     * Bukkit finds an event's handlers through the static getHandlerList, so both accessors return
     * this one list.
     */
    private static final HandlerList HANDLERS = new HandlerList();

    public SkullCollectedEvent(Player player) {
        super(player);
    }

    @Override
    public HandlerList getHandlers() {
        return HANDLERS;
    }

    public static HandlerList getHandlerList() {
        return HANDLERS;
    }
}
