package net.fenvolix.minigames.api.user;

import java.util.UUID;

import net.fenvolix.minigames.api.user.types.core.User;

/**
 * Makes the game's own user for a player who joins.
 */
public interface UserRegister<T extends User> {

    /**
     * Returns the game's own user type T for the player with this name and unique id.
     */
    T registerUser(String name, UUID uuid);
}
