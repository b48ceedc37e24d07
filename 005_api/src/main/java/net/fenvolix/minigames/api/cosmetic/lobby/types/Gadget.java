package net.fenvolix.minigames.api.cosmetic.lobby.types;

import net.fenvolix.minigames.api.cosmetic.lobby.LobbyCosmetic;
import net.fenvolix.minigames.api.cosmetic.lobby.LobbyCosmeticUser;

/**
 * A lobby cosmetic used from an item in the hot bar.
 */
public interface Gadget extends LobbyCosmetic {

    /**
     * Puts the gadget's item in the user's hot bar.
     */
    void addItem(LobbyCosmeticUser user);
}
