package net.fenvolix.minigames.api.user.types;

/**
 * A player known to the network database: the id of the users row and the name.
 */
public interface GlobalUser {

    /**
     * The id of the users row, as getOfflineUser reads it from the id column.
     */
    int getUserId();

    String getName();
}
