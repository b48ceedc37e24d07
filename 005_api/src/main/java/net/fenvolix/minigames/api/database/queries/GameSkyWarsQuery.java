/*
 * Insert and select statements for per-user SkyWars rows keyed by user_id, with the table name
 * fixed into them when the class loads.
 */
package net.fenvolix.minigames.api.database.queries;

public class GameSkyWarsQuery {
    public static void setTable(String table) {
        GameSkyWarsQuery.table = table;
    }

    public static String table = "skywars_global";

    public static final String INSERT_DATA = ("INSERT INTO " + table + " (user_id) VALUES (?)");
    public static final String SELECT_DATA = ("SELECT * FROM " + table + " WHERE user_id = ?");

}
