package net.fenvolix.minigames.core.database;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;

import net.fenvolix.minigames.api.database.DatabaseHandler;

/**
 * Opens a new MySQL connection (Connector/J 5.1) for each getConnection; callers close it. The
 * address and login come from mysql.yml.
 */
public class MySQLDatabaseHandler implements DatabaseHandler {

    private final String url;
    private final String username;
    private final String password;
    /**
     * volatile so a close on one thread is seen by getConnection on others.
     */
    private volatile boolean closed = false;

    public MySQLDatabaseHandler(DatabaseConfig config) {
        try {
            // A plug-in's class loader is not searched by the driver manager, so the driver is
            // loaded by name.
            Class.forName("com.mysql.jdbc.Driver");
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException("MySQL driver com.mysql.jdbc.Driver not found", e);
        }
        this.url = "jdbc:mysql://" + config.getString("mysql.host") + ":" + config.getInt("mysql.port")
                + "/" + config.getString("mysql.database");
        this.username = config.getString("mysql.username");
        this.password = config.getString("mysql.password");
    }

    @Override
    public Connection getConnection() throws SQLException {
        if (closed) {
            throw new SQLException("The database handler is closed");
        }
        // A new connection on each call with no pool; closing it ends it.
        return DriverManager.getConnection(url, username, password);
    }

    /**
     * After close no more connections are handed out.
     */
    @Override
    public void close() {
        // Connections already handed out stay open; only later getConnection calls fail.
        closed = true;
    }
}
