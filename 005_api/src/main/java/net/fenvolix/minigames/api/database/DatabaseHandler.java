/*
 * Contract for handing out JDBC connections and shutting the connection source down.
 */
package net.fenvolix.minigames.api.database;

import java.sql.Connection;
import java.sql.SQLException;

public interface DatabaseHandler {
    Connection getConnection() throws SQLException;

    void close();
}
