package net.fenvolix.minigames.skywars.game.events;

import lombok.Getter;
import lombok.Setter;
import net.fenvolix.minigames.skywars.core.users.SkyUser;

import org.bukkit.event.Event;
import org.bukkit.event.HandlerList;

/**
 * Fired once a player with a team has joined the SkyWars game; a disguised player carries the
 * nickname they are announced by.
 */
@Getter
public class SkyPlayerJoinEvent extends Event {
    /**
     * Bukkit needs the static getHandlerList next to getHandlers, and both must return this one
     * list.
     */
    private static final HandlerList handlers = new HandlerList();

    private final SkyUser player;
    /**
     * Null until a listener sets it; the constructor leaves it unset.
     */
    @Setter
    private String nickName;

    public SkyPlayerJoinEvent(SkyUser player) {
        this.player = player;
    }

    @Override
    public HandlerList getHandlers() {
        return handlers;
    }

    public static HandlerList getHandlerList() {
        return handlers;
    }
}
