package net.fenvolix.minigames.api.cosmetic.lobby.types;

import net.fenvolix.minigames.api.cosmetic.lobby.LobbyCosmetic;
import net.fenvolix.minigames.api.cosmetic.lobby.LobbyCosmeticUser;

/**
 * A lobby cosmetic that runs around its wearer; each wearer gets an own copy.
 */
public interface Cloak extends LobbyCosmetic, Cloneable {

    /**
     * A copy for one more wearer.
     */
    Cloak clone();

    /**
     * Set on each clone before start, so that one copy serves exactly one wearer.
     */
    void setUser(LobbyCosmeticUser user);

    /**
     * Starts showing the cloak around its user.
     */
    void start();
}
