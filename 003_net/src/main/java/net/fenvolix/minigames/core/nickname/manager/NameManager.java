package net.fenvolix.minigames.core.nickname.manager;

import net.fenvolix.minigames.api.user.Users;
import net.fenvolix.minigames.api.user.types.core.User;

/**
 * Resolves real player names to the names other players see.
 */
public class NameManager {

    /**
     * The nickname of an online nicked player, otherwise the name as given.
     */
    public String getDisplayedName(String name) {
        User user = Users.getUser(name, User.class);
        // Without a user for this name, the name passed in is shown unchanged.
        return user == null ? name : user.getDisplayedName();
    }
}
