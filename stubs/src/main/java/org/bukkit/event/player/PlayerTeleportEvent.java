// Stand-in for Bukkit 1.8.8's org.bukkit.event.player.PlayerTeleportEvent: a player teleported, with the cause.
package org.bukkit.event.player;

import org.bukkit.Location;
import org.bukkit.entity.Player;
import org.bukkit.event.HandlerList;

public class PlayerTeleportEvent extends PlayerMoveEvent {
    private static final HandlerList handlers = new HandlerList();
    private TeleportCause cause = TeleportCause.UNKNOWN;

    public PlayerTeleportEvent(final Player player, final Location from, final Location to) {
        super(player, from, to);
    }

    public PlayerTeleportEvent(final Player player, final Location from, final Location to, final TeleportCause cause) {
        this(player, from, to);

        this.cause = cause;
    }

    public TeleportCause getCause() {
        return cause;
    }

    /**
     * This enum has only four of Bukkit's causes; COMMAND, NETHER_PORTAL and END_PORTAL, among
     * others, are absent.
     */
    public enum TeleportCause {
        ENDER_PEARL,
        PLUGIN,
        SPECTATE,
        UNKNOWN
    }

    @Override
    public HandlerList getHandlers() {
        return handlers;
    }

    public static HandlerList getHandlerList() {
        return handlers;
    }
}
