package net.fenvolix.minigames.lobby.addons.mailman.interfaces;

import net.fenvolix.minigames.lobby.addons.mailman.DeliveryTime;
import net.fenvolix.minigames.lobby.core.user.LobbyUser;

import org.bukkit.inventory.ItemStack;

/**
 * A delivery the Mailman hands out again and again, e.g. a daily reward.
 */
public interface LobbyDelivery {

    /**
     * The id the user's pickups of this delivery are kept under.
     */
    int getDelivery();

    /**
     * DeliveryMenu records the pickup time under getDelivery before it calls pickup.
     */
    DeliveryTime getTime();

    /**
     * Menus clone the icon before adding lore, so the returned stack may be shared.
     */
    ItemStack getIcon();

    /**
     * Gives the user the delivery's reward.
     */
    void pickup(LobbyUser user);
}
