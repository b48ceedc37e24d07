package net.fenvolix.minigames.core.game.events;

import lombok.Getter;
import lombok.Setter;

import org.bukkit.entity.HumanEntity;
import org.bukkit.event.Cancellable;
import org.bukkit.event.Event;
import org.bukkit.event.HandlerList;
import org.bukkit.inventory.ItemStack;

/**
 * Fired when a player takes the result out of an anvil; cancelling it keeps the result in the
 * anvil. Left and right are the two input items, either of which may be null.
 */
@Getter
@Setter
public class AnvilUseEvent extends Event implements Cancellable {
    /**
     * Bukkit reaches the handlers through the static getHandlerList, so both methods return this
     * one list.
     */
    private static final HandlerList handlers = new HandlerList();

    /**
     * The player who took the result out of the anvil.
     */
    private final HumanEntity whoClicked;
    private final ItemStack left;
    private final ItemStack right;
    private boolean cancelled;

    public AnvilUseEvent(HumanEntity whoClicked, ItemStack left, ItemStack right) {
        this.whoClicked = whoClicked;
        this.left = left;
        this.right = right;
    }

    @Override
    public HandlerList getHandlers() {
        return handlers;
    }

    /**
     * Bukkit needs this static method on every event class; it returns the same list as
     * getHandlers.
     */
    public static HandlerList getHandlerList() {
        return handlers;
    }
}
