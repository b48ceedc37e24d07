/*
 * SQL for a per-user queue with soft deletion, plus a log table that shares its user_id and
 * content columns.
 */
package net.fenvolix.minigames.api.database.queries;

public class GameQueueQuery {

    public static final String table = "games_queue";
    public static final String table_log = "games_queue_logs";

    public static final String SELECT_QUEUE_DATA = ("SELECT queue_id, content FROM " + table + " WHERE user_id = ? AND deleted = 0");
    public static final String INSERT_QUEUE_DATA = ("INSERT INTO " + table + " (user_id, content) VALUES (?,?)");
    public static final String INSERT_QUEUE_LOG_DATA = ("INSERT INTO " + table_log + " (user_id, content) VALUES (?,?)");
    /**
     * Rows are flagged deleted rather than removed, which hides them from SELECT_QUEUE_DATA.
     */
    public static final String DISPOSE_QUEUE_DATA = ("UPDATE " + table + " SET deleted = 1 WHERE queue_id = ?");

}
