package net.fenvolix.minigames.bedwars;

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
 * BedWarsPlugin started on the host stand-in as the README's start does (level-name bedwars, the
 * plug-in folder, MariaDB from mysql.yml's defaults), driven with console lines. One per JVM: the
 * build runs each test class in a JVM of its own.
 */
final class BedWarsConsole implements AutoCloseable {

    /**
     * The README's two-team map, as its /bw setup lines save it: team 1 (red) east, team 2 (blue) west.
     */
    static final String MAP = "teams:\n  amount: 2\n  size: 2\n  spawns:\n"
            + "    '1':\n      general: bedwars,50.5,99.0,0.5,0.0,0.0\n      bed: bedwars,56.0,99.0,0.0,0.0,0.0\n"
            + "    '2':\n      general: bedwars,-49.5,99.0,0.5,0.0,0.0\n      bed: bedwars,-56.0,99.0,0.0,0.0,0.0\n"
            + "mapName: Fenvolix\nmainSpawn: bedwars,0.5,99.0,0.5,0.0,0.0\n"
            + "lobby:\n  box1: bedwars,-5.0,99.0,-5.0,0.0,0.0\n  box2: bedwars,5.0,103.0,5.0,0.0,0.0\n"
            + "shops:\n  '1': bedwars,50.5,99.0,6.5,0.0,0.0\n  '2': bedwars,-49.5,99.0,6.5,0.0,0.0\n"
            + "upgrades:\n  '1': bedwars,50.5,99.0,-5.5,0.0,0.0\n  '2': bedwars,-49.5,99.0,-5.5,0.0,0.0\n"
            + "generators:\n  red:\n    location: bedwars,53.0,99.0,0.0,0.0,0.0\n    type: MAIN\n    team: 1\n"
            + "  blue:\n    location: bedwars,-53.0,99.0,0.0,0.0,0.0\n    type: MAIN\n    team: 2\n"
            + "  diamond:\n    location: bedwars,0.0,99.0,30.0,0.0,0.0\n    type: DIAMOND\n";

    /**
     * Kept so close can put the real stream back.
     */
    private final PrintStream original = System.out;
    private final ByteArrayOutputStream output = new ByteArrayOutputStream();
    private final Console console;
    private final CraftServer server;

    /**
     * A server on the map (or none, when map is null) whose players each have a fresh
     * bedwars_global row.
     */
    BedWarsConsole(File workingDirectory, String map, String... players) throws Exception {
        // The level name matches the "bedwars" world named in every MAP location.
        Files.writeString(new File(workingDirectory, "server.properties").toPath(), "level-name=bedwars\n");
        if (map != null) {
            // Written before the server starts below, so the plug-in finds the map when it loads.
            File config = new File(workingDirectory, "plugins/FenvolixBedWars/config.yml");
            config.getParentFile().mkdirs();
            Files.writeString(config.toPath(), map);
        }
        for (String player : players) {
            // INSERT IGNORE keeps an existing user. REPLACE swaps the stats row for a new one, so
            // earlier runs leave no stats behind.
            update("INSERT IGNORE INTO users (username, realname) VALUES (?, ?)", player, player);
            update("REPLACE INTO bedwars_global (user_id) SELECT id FROM users WHERE username = ?", player);
        }
        // Set before Main.start, so all server output reaches both the real stream and the buffer
        // that run reads. The stream flushes automatically.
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
        server = Main.start(new File("target/classes"), workingDirectory);
        console = new Console(server);
    }

    static void update(String sql, Object... values) throws SQLException {
        // Every call opens its own connection to the local mc database.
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
        // The buffer is never cleared, so this offset cuts off everything printed before these
        // lines.
        int from = output.size();
        for (String line : lines) {
            console.run(line);
        }
        return new String(output.toByteArray(), from, output.size() - from, StandardCharsets.UTF_8);
    }

    /**
     * Joins P1 (an operator), P2, P3 and P4, skips the timer and starts the game; P1 and P4 end
     * up in one team, P2 and P3 in the other. Returns the x of the bed of P2's team.
     */
    int start() {
        // Five ticks let the joins settle. After skiptimer, 220 ticks cover the 10-second
        // countdown (200 ticks at 20 per second) plus a margin.
        String out = run("join P1 op", "join P2", "join P3", "join P4", "tick 5", "as P1 bw skiptimer", "tick 220");
        // Team 2's bed lies at x -56 and team 1's at x 56, so a Red P1 attacks -56.
        return out.contains("[P1] Fenvolix ▏ You are now in team Red.") ? -56 : 56;
    }

    @Override
    public void close() {
        server.shutdown();
        System.setOut(original);
    }
}
