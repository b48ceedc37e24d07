/*
 * SQL for the users table, covering creation, an insert of username, realname and uuid, and a
 * lookup by username.
 */
package net.fenvolix.minigames.api.database.queries;

public class GlobalDataQuery {

    public static void setTable(String table) {
        GlobalDataQuery.table = table;
    }

    public static String table = "users";

    public static final String INSERT_TABLE = ("CREATE table IF NOT EXISTS " + table + " (" +
            "id bigint(20) UNSIGNED NOT NULL AUTO_INCREMENT," +
            "username varchar(16)," +
            "realname varchar(16)," +
            "uuid varchar(36)," +
            "PRIMARY KEY (id)," +
            "UNIQUE KEY username (username)" +
            ") ENGINE=InnoDB DEFAULT CHARSET=latin1;"
    );
    public static final String INSERT_DATA = ("INSERT INTO " + table + " (username, realname, uuid) VALUES (?,?,?)");
    /**
     * Matches the unique username key from INSERT_TABLE, so a table made by that statement yields
     * at most one row.
     */
    public static final String SELECT_DATA = ("SELECT * FROM " + table + " WHERE username = ?");

}
