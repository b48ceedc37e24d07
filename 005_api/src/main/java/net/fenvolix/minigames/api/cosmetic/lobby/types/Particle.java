package net.fenvolix.minigames.api.cosmetic.lobby.types;

import net.fenvolix.minigames.api.cosmetic.lobby.LobbyCosmetic;
import net.fenvolix.minigames.api.cosmetic.lobby.LobbyCosmeticUser;

/**
 * A lobby cosmetic of particles shown around the player.
 */
public interface Particle extends LobbyCosmetic {

    /**
     * Shows one tick of the particles around the user.
     */
    void display(LobbyCosmeticUser user);
}
