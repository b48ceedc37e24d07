package net.fenvolix.minigames.api.user.types;

/**
 * A user whose data is loaded from and saved to the database.
 */
public interface UserDataLoad {

    /**
     * Writes the user's data back to the database it was loaded from.
     */
    void save();
}
