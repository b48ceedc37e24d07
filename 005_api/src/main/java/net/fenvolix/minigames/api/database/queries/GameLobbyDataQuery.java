/*
 * SQL for the games lobby table, covering create, insert, select and update, all built from table
 * when the class loads.
 */
package net.fenvolix.minigames.api.database.queries;

public class GameLobbyDataQuery {

    public static void setTable(String table) {
        GameLobbyDataQuery.table = table;
    }

    public static String table = "games_lobby";

    public static final String INSERT_TABLE = ("CREATE table IF NOT EXISTS " + table + " (" +
            "id bigint(20) UNSIGNED NOT NULL AUTO_INCREMENT," +
            "username varchar(16)," +
            "realname varchar(16)," +
            "uuid varchar(36)," +
            "PRIMARY KEY (id)," +
            "UNIQUE KEY username (username)" +
            ") ENGINE=InnoDB DEFAULT CHARSET=latin1;"
    );
    public static final String INSERT_DATA = ("INSERT INTO " + table + " (user_id) VALUES (?)");
    public static final String SELECT_DATA = ("SELECT * FROM " + table + " WHERE user_id = ?");
    /**
     * Parameters bind in the order gems, settings, user_id, so callers must set index 3 to the
     * user id.
     */
    public static final String UPDATE_DATA = ("UPDATE " + table + " SET gems = ?, settings = ? WHERE user_id = ?");

}
