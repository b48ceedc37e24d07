/*
 * SQL for a permissions table in which each row pairs a username with one permission string.
 */
package net.fenvolix.minigames.api.database.queries;

public class GamePermissionQuery {

    private static final String TABLE = "games_permissions";

    public static final String CREATE_TABLE = ("CREATE TABLE IF NOT EXISTS `" + TABLE + "` (\n" +
            " `id` int(11) NOT NULL AUTO_INCREMENT,\n" +
            " `username` varchar(16) NOT NULL,\n" +
            " `permission` varchar(100) DEFAULT NULL,\n" +
            " PRIMARY KEY (`id`),\n" +
            " KEY `username` (`username`)\n" +
            ") ENGINE=InnoDB DEFAULT CHARSET=latin1");
    /**
     * Username is indexed but not unique, so this returns one row per permission the user holds.
     */
    public static final String SELECT = ("SELECT `permission` FROM `" + TABLE + "` WHERE username = ?");

}
