package net.fenvolix.minigames.skywars;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.OutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.SQLException;

import org.bukkit.craftbukkit.Console;
import org.bukkit.craftbukkit.Main;
import org.bukkit.craftbukkit.v1_8_R3.CraftServer;

/**
 * SkyWarsPlugin started on the host stand-in as the README's start does (level-name skywars, the
 * plug-in folder, MariaDB from mysql.yml's defaults), driven with console lines. One per JVM: the
 * build runs each test class in a JVM of its own.
 */
final class SkyWarsConsole implements AutoCloseable {

    /**
     * The README's solo map: two islands with a chest each, a mid chest, the spawns in between.
     */
    static final String MAP = "teams:\n  amount: 2\n  size: 1\n  minimum: 2\nmapName: Northwind\nskywarsMode: %s\nislandsize: 10\n"
            + "spawnpoints:\n  '0': skywars,30.5,100.0,0.5,90.0,0.0\n  '1': skywars,-29.5,100.0,0.5,-90.0,0.0\n"
            + "midisland:\n  '1': skywars,-5.0,99.0,-5.0,0.0,0.0\n  '2': skywars,5.0,99.0,5.0,0.0,0.0\n";

    /**
     * Kept so close() can put it back, and so everything printed still reaches the real console.
     */
    private final PrintStream original = System.out;
    /**
     * This grows for the server's whole life. run() reads only the part written after its own
     * starting offset.
     */
    private final ByteArrayOutputStream output = new ByteArrayOutputStream();
    private final Console console;
    final CraftServer server;

    /**
     * A server on the map in the mode whose players each have a fresh skywars_global row.
     */
    SkyWarsConsole(File workingDirectory, String mode, String... players) throws Exception {
        // MAP has one %s, which takes the skywarsMode.
        this(String.format(MAP, mode), workingDirectory, players);
    }

    /**
     * A server on the map with two teams of two and a border 100 wide around the middle.
     */
    static SkyWarsConsole teams(File workingDirectory, String... players) throws Exception {
        return new SkyWarsConsole(String.format(MAP, "NORMAL").replace("size: 1", "size: 2")
                + "center: skywars,0.5,100.0,0.5,0.0,0.0\nbordersize: 100\n", workingDirectory, players);
    }

    private SkyWarsConsole(String map, File workingDirectory, String... players) throws Exception {
        // The level name must match the world name in MAP's spawn points ("skywars") and the world
        // folder made below.
        Files.writeString(new File(workingDirectory, "server.properties").toPath(), "level-name=skywars\n");
        File config = new File(workingDirectory, "plugins/FenvolixSkyWars/config.yml");
        config.getParentFile().mkdirs();
        Files.writeString(config.toPath(), map);
        File world = new File(workingDirectory, "skywars");
        world.mkdirs();
        // The two island chests are at x 33 and -32, and the mid chest is at 0 99 2. The tests
        // open chests at these coordinates.
        Files.writeString(new File(world, "blocks.txt").toPath(), "33 99 3 CHEST 0\n-32 99 3 CHEST 0\n0 99 2 CHEST 0\n");
        for (String player : players) {
            // The users row must exist before the select can find its id. REPLACE then resets any
            // earlier skywars_global row, so every run starts from fresh stats.
            update("INSERT IGNORE INTO users (username, realname) VALUES (?, ?)", player, player);
            update("REPLACE INTO skywars_global (user_id) SELECT id FROM users WHERE username = ?", player);
        }
        // Set before the server starts, so everything the server prints goes through this tee.
        // Autoflush is on and the charset is UTF-8, matching the decoding in run().
        System.setOut(new PrintStream(new OutputStream() {
            @Override
            public void write(int b) {
                original.write(b);
                output.write(b);
            }

            // Overridden so an array write reaches both streams whole, not one byte at a time.
            @Override
            public void write(byte[] b, int off, int len) {
                original.write(b, off, len);
                output.write(b, off, len);
            }
        }, true, StandardCharsets.UTF_8));
        // The plug-in is loaded from the build's compiled classes, relative to the JVM's working
        // directory, not the temp directory.
        server = Main.start(new File("target/classes"), workingDirectory);
        console = new Console(server);
    }

    static void update(String sql, Object... values) throws SQLException {
        // Opens a new connection for each statement. JDBC parameters are numbered from 1.
        try (Connection connection = DriverManager.getConnection("jdbc:mysql://localhost:3306/mc", "mc", "password");
             PreparedStatement statement = connection.prepareStatement(sql)) {
            for (int i = 0; i < values.length; i++) {
                statement.setObject(i + 1, values[i]);
            }
            statement.executeUpdate();
        }
    }

    /**
     * Runs the console lines and returns what was printed meanwhile.
     */
    String run(String... lines) {
        // Only output printed from here on belongs to these lines.
        int from = output.size();
        for (String line : lines) {
            console.run(line);
        }
        // The messages hold multi-byte characters such as ❖ and ▏, so the slice is decoded as
        // UTF-8, like the stream that wrote it.
        return new String(output.toByteArray(), from, output.size() - from, StandardCharsets.UTF_8);
    }

    @Override
    public void close() {
        // System.out is restored after the shutdown, so the server's last prints still reach both
        // streams.
        server.shutdown();
        System.setOut(original);
    }
}
