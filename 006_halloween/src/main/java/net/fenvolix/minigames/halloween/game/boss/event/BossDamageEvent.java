package net.fenvolix.minigames.halloween.game.boss.event;

import net.fenvolix.minigames.halloween.game.boss.Boss;

import org.bukkit.entity.Player;
import org.bukkit.event.Cancellable;
import org.bukkit.event.Event;
import org.bukkit.event.HandlerList;

/**
 * A player's hit on a boss, fired in place of the cancelled vanilla damage; when not cancelled,
 * BossEvents lowers the boss's health by the damage.
 */
public class BossDamageEvent extends Event implements Cancellable {

    /**
     * Bukkit finds listeners through the static getHandlerList, so both methods must return this
     * one list.
     */
    private static final HandlerList handlers = new HandlerList();

    private final Boss boss;
    /**
     * Fixed when the event is made: listeners can cancel the hit but cannot change the amount.
     */
    private final double damage;
    private final Player damager;
    private boolean cancelled;

    public BossDamageEvent(Boss boss, double damage, Player damager) {
        this.boss = boss;
        this.damage = damage;
        this.damager = damager;
    }

    public Boss getBoss() {
        return boss;
    }

    public double getDamage() {
        return damage;
    }

    public Player getDamager() {
        return damager;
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
