package net.fenvolix.minigames.api.cosmetic.lobby;

import net.fenvolix.minigames.api.cosmetic.Cosmetic;

/**
 * A cosmetic used in the lobby.
 */
public interface LobbyCosmetic extends Cosmetic {
}
