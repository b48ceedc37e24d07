package net.fenvolix.minigames.api.cosmetic.lobby.types;

import net.fenvolix.minigames.api.cosmetic.lobby.LobbyCosmetic;
import net.fenvolix.minigames.api.cosmetic.lobby.LobbyCosmeticUser;

import org.bukkit.inventory.ItemStack;

/**
 * A lobby cosmetic worn in an armour slot: a head or a suit piece.
 */
public interface Wearable extends LobbyCosmetic {

    /**
     * Whether the user may wear it now.
     */
    boolean canUse(LobbyCosmeticUser user);

    /**
     * The item put in the armour slot.
     */
    ItemStack getWearableItem();
}
