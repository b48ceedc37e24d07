package net.fenvolix.minigames.lobby.core.types.mainlobby.user;

import net.fenvolix.minigames.lobby.core.user.LobbyUser;

/**
 * The user of the main lobby, the one lobby of the network with the lobby games (Duck Hunt) and
 * lobby PvP.
 */
public interface MainLobbyUser extends LobbyUser {
}
