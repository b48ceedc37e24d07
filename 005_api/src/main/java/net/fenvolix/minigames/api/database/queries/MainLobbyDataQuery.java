/*
 * Insert and select by user_id for the main lobby table, with TABLE read once when the class
 * loads.
 */
package net.fenvolix.minigames.api.database.queries;

public class MainLobbyDataQuery {

    public static String TABLE = "main_lobby";

    public static final String INSERT_DATA = ("INSERT INTO " + TABLE + " (user_id) VALUES (?)");
    public static final String SELECT_DATA = ("SELECT * FROM " + TABLE + " WHERE user_id = ?");

}
