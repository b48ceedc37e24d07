/*
 * SQL for a global games table, with a create statement plus insert and select by user_id, all
 * built from table when the class loads.
 */
package net.fenvolix.minigames.api.database.queries;

public class GameGlobalDataQuery {
    public static void setTable(String table) {
        GameGlobalDataQuery.table = table;
    }

    public static String table = "games_global";

    /**
     * IF NOT EXISTS lets this run on every start; username is unique and id auto-increments.
     */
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

}
