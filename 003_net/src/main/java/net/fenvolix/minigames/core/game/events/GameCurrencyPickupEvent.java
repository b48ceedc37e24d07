/*
 * Hands listeners the user, the stack picked up and the currency name; the event is not
 * Cancellable, so listeners can only react to the pickup.
 */
package net.fenvolix.minigames.core.game.events;

import lombok.Getter;
import net.fenvolix.minigames.core.users.game.IngameUser;

import org.bukkit.event.Event;
import org.bukkit.event.HandlerList;
import org.bukkit.inventory.ItemStack;

/**
 * Fired when a user picks up a currency drop of a generator.
 */
@Getter
public class GameCurrencyPickupEvent extends Event {
    /**
     * Bukkit reaches handlers through the static getHandlerList, so both getters return this one
     * shared list.
     */
    private static final HandlerList handlers = new HandlerList();

    private final IngameUser user;
    private final ItemStack item;
    private final String currency;

    public GameCurrencyPickupEvent(IngameUser user, ItemStack item, String currency) {
        this.user = user;
        this.item = item;
        this.currency = currency;
    }

    @Override
    public HandlerList getHandlers() {
        return handlers;
    }

    public static HandlerList getHandlerList() {
        return handlers;
    }
}
