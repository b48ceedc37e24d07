package net.fenvolix.minigames.lobby;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.OutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.List;

import org.bukkit.craftbukkit.Console;
import org.bukkit.craftbukkit.Main;
import org.bukkit.craftbukkit.v1_8_R3.CraftServer;

/**
 * LobbyPlugin started on the host stand-in as the README's start does (level-name lobby, the
 * LuckPerms and common plug-in stand-ins first, MariaDB from mysql.yml's defaults), driven with
 * console lines. One per JVM: the build runs each test class in a JVM of its own.
 */
final class LobbyConsole implements AutoCloseable {

    /**
     * The real stdout, still written to through the tee and put back on close.
     */
    private final PrintStream original = System.out;
    private final ByteArrayOutputStream output = new ByteArrayOutputStream();
    private final Console console;
    final CraftServer server;

    /**
     * A lobby with the config lines written before the start (none: the default BedWars lobby),
     * whose players come with no lobby or BedWars rows of their own.
     */
    LobbyConsole(File workingDirectory, String config, String coreConfig, String... players) throws Exception {
        // The world named in the configs' "lobby,x,y,z" locations.
        Files.writeString(new File(workingDirectory, "server.properties").toPath(), "level-name=lobby\n");
        // A null text writes no file, so the plug-in keeps its default config.
        write(new File(workingDirectory, "plugins/FenvolixLobby/config.yml"), config);
        write(new File(workingDirectory, "plugins/Core/config.yml"), coreConfig);
        // Users rows are kept, so their ids stay the same across starts. The four tables are
        // emptied per player; games_global is not among them.
        for (String player : players) {
            update("INSERT IGNORE INTO users (username, realname) VALUES (?, ?)", player, player);
            for (String table : List.of("games_lobby", "bedwars_global", "main_lobby", "games_queue")) {
                update("DELETE FROM " + table + " WHERE user_id = (SELECT id FROM users WHERE username = ?)", player);
            }
        }
        // Every byte goes to both the real stdout and the buffer that run reads. The array
        // overload passes whole chunks instead of the per-byte default. UTF-8 keeps symbols such
        // as ► and ▏ intact when decoded.
        System.setOut(new PrintStream(new OutputStream() {
            @Override
            public void write(int b) {
                original.write(b);
                output.write(b);
            }

            @Override
            public void write(byte[] b, int off, int len) {
                original.write(b, off, len);
                output.write(b, off, len);
            }
        }, true, StandardCharsets.UTF_8));
        // Plug-in locations load in this order, and the relative paths resolve against the JVM's
        // working directory, so the tests must run from the module directory.
        server = Main.start(List.of(new File("../stubs/target/classes/luckperms"), new File("../stubs/target/classes/common"),
                new File("target/classes")), workingDirectory);
        console = new Console(server);
    }

    static void write(File file, String text) throws Exception {
        // Null means "write nothing", leaving any default in place.
        if (text != null) {
            file.getParentFile().mkdirs();
            Files.writeString(file.toPath(), text);
        }
    }

    static void update(String sql, Object... values) throws SQLException {
        try (Connection connection = connect(); PreparedStatement statement = prepare(connection, sql, values)) {
            statement.executeUpdate();
        }
    }

    /**
     * The first column of the query's first row, null for none.
     */
    static String query(String sql, Object... values) throws SQLException {
        try (Connection connection = connect(); PreparedStatement statement = prepare(connection, sql, values);
             ResultSet result = statement.executeQuery()) {
            // Rows after the first are ignored.
            return result.next() ? result.getString(1) : null;
        }
    }

    private static Connection connect() throws SQLException {
        // Each call opens and closes its own connection to the local database.
        return DriverManager.getConnection("jdbc:mysql://localhost:3306/mc", "mc", "password");
    }

    private static PreparedStatement prepare(Connection connection, String sql, Object... values) throws SQLException {
        PreparedStatement statement = connection.prepareStatement(sql);
        for (int i = 0; i < values.length; i++) {
            // JDBC parameters are numbered from 1.
            statement.setObject(i + 1, values[i]);
        }
        return statement;
    }

    /**
     * Runs the console lines and returns what was printed meanwhile.
     */
    String run(String... lines) {
        // Only bytes printed from here on are returned; anything printed between runs is skipped.
        int from = output.size();
        for (String line : lines) {
            console.run(line);
        }
        return new String(output.toByteArray(), from, output.size() - from, StandardCharsets.UTF_8);
    }

    @Override
    public void close() {
        // Shut down before stdout is restored, so that the shutdown output still reaches the
        // buffer.
        server.shutdown();
        System.setOut(original);
    }
}
