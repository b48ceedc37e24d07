/*
 * Starts a server in map-test mode with no map loaded and lets Mt1 place two signs. After the try
 * block has shut the server down, it reads Mt1's stats from the database. The stats JSON must
 * count two placed blocks under mode 5, which shows they were saved at the shutdown.
 */
package net.fenvolix.minigames.bedwars;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class MapTestSaveTest {

    @TempDir
    File workingDirectory;

    @Test
    void beforeAMapIsLoadedAPlayersPlacedSignsAreSavedAtTheShutdown() throws Exception {
        try (BedWarsConsole game = new BedWarsConsole(workingDirectory, "map-test: true\n", "Mt1")) {
            game.run("join Mt1 op", "tick 2", "sign Mt1 0 99 0 [lobby]|Testmap|2|1", "sign Mt1 50 99 0 [respawn]|red");
        }
        // This query runs only after close, so it sees whatever the shutdown wrote.
        try (Connection connection = DriverManager.getConnection("jdbc:mysql://localhost:3306/mc", "mc", "password");
             PreparedStatement statement = connection.prepareStatement(
                     "SELECT g.stats FROM bedwars_global g JOIN users u ON u.id = g.user_id WHERE u.username = ?")) {
            statement.setString(1, "Mt1");
            try (ResultSet rs = statement.executeQuery()) {
                assertTrue(rs.next());
                String stats = rs.getString(1);
                // Stat 30, the blocks placed, under the lobby mode (5).
                assertTrue(stats != null && stats.matches(".*\\{\"5\":\\{.*\"30\":2.*"), stats);
            }
        }
    }
}
