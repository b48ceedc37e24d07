// Stand-in for Bukkit 1.8.8's org.bukkit.event.entity.EntityDamageEvent: an entity about to take damage. The stand-in
// keeps one damage value (no armour or effect modifiers), so the final damage is the damage.
package org.bukkit.event.entity;

import org.bukkit.entity.Entity;
import org.bukkit.event.Cancellable;
import org.bukkit.event.HandlerList;

public class EntityDamageEvent extends EntityEvent implements Cancellable {
    private static final HandlerList handlers = new HandlerList();
    private double damage;
    private boolean cancelled;
    private final DamageCause cause;

    public EntityDamageEvent(final Entity damagee, final DamageCause cause, final double damage) {
        super(damagee);
        this.cause = cause;
        this.damage = damage;
    }

    @Override
    public boolean isCancelled() {
        return cancelled;
    }

    @Override
    public void setCancelled(boolean cancel) {
        cancelled = cancel;
    }

    public double getDamage() {
        return damage;
    }

    public void setDamage(double damage) {
        this.damage = damage;
    }

    public double getFinalDamage() {
        return damage;
    }

    public DamageCause getCause() {
        return cause;
    }

    @Override
    public HandlerList getHandlers() {
        return handlers;
    }

    public static HandlerList getHandlerList() {
        return handlers;
    }

    /**
     * Only the causes the project names, and those the host stand-in deals: CUSTOM (plain
     * damage(amount)) and WITHER (the wither effect).
     */
    public enum DamageCause {
        ENTITY_ATTACK,
        PROJECTILE,
        FALL,
        VOID,
        CUSTOM,
        WITHER,
        LIGHTNING,
        BLOCK_EXPLOSION,
        ENTITY_EXPLOSION,
        FALLING_BLOCK
    }
}
