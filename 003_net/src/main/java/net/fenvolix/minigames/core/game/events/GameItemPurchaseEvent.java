package net.fenvolix.minigames.core.game.events;

import lombok.Getter;
import net.fenvolix.minigames.core.users.game.IngameUser;

import org.bukkit.event.Event;
import org.bukkit.event.HandlerList;
import org.bukkit.inventory.ItemStack;

/**
 * Fired when a user buys an item in a game shop, before the item is given and the price taken.
 */
@Getter
public class GameItemPurchaseEvent extends Event {
    /**
     * Not cancellable, so listeners can only react to the purchase.
     */
    private static final HandlerList handlers = new HandlerList();

    private final IngameUser user;
    private final ItemStack item;
    /**
     * The stack taken as payment for item.
     */
    private final ItemStack price;
    /**
     * Tells listeners which shop sold the item.
     */
    private final int shopId;

    public GameItemPurchaseEvent(IngameUser user, ItemStack item, ItemStack price, int shopId) {
        this.user = user;
        this.item = item;
        this.price = price;
        this.shopId = shopId;
    }

    @Override
    public HandlerList getHandlers() {
        return handlers;
    }

    public static HandlerList getHandlerList() {
        return handlers;
    }
}
