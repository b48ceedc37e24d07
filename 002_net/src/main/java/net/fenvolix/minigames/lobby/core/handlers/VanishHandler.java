package net.fenvolix.minigames.lobby.core.handlers;

import net.fenvolix.minigames.api.user.Users;
import net.fenvolix.minigames.lobby.core.user.LobbyUser;

/**
 * Keeps vanished users out of sight of the lobby users who may not see vanished players.
 */
public class VanishHandler {

    /**
     * Hides the vanished user from everyone who may not see vanished players.
     */
    public void hideToAll(LobbyUser user) {
        for (LobbyUser other : Users.getUserList(LobbyUser.class)) {
            // The user is never hidden from itself, and viewers who may see vanished players keep
            // seeing it.
            if (!other.equals(user) && !other.canSeeVanished()) {
                other.hidePlayer(user.getPlayer());
            }
        }
    }

    /**
     * Hides the vanished users from the joining user, unless it may see vanished players.
     */
    public void handleJoin(LobbyUser user) {
        // A viewer who may see vanished players needs nothing hidden.
        if (user.canSeeVanished()) {
            return;
        }
        for (LobbyUser other : Users.getUserList(LobbyUser.class)) {
            if (other.isVanished() && !other.equals(user)) {
                user.hidePlayer(other.getPlayer());
            }
        }
    }
}
