package net.fenvolix.minigames.halloween;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * A joining player's rows: made on the first join, the games experience saved on quit and loaded
 * again on the next join.
 */
class UserDataTest {

    private static final Pattern WAVE_MOB = Pattern.compile("#(\\d+) (?!PLAYER)\\w+ \"");

    @TempDir
    File workingDirectory;

    @Test
    void firstJoinMakesTheRowsQuitSavesTheExperienceAndRejoinLoadsIt() throws Exception {
        // Rows persist between runs, so each run uses a fresh name.
        String name = "P2Data" + System.nanoTime() % 100_000;
        try (GameConsole game = new GameConsole(workingDirectory)) {
            game.run("join " + name, "join P2Starter op", "tick 2");
            // The rows exist right after the first join, with no experience yet.
            assertEquals(0, experience(name));

            // Each wave mob the player kills gives one games experience.
            game.run("as P2Starter hg skiptimer", "tick 560");
            // One listing is scanned and its first two mobs are killed. Mob Kills: 2 below
            // confirms both died.
            Matcher mob = WAVE_MOB.matcher(game.run("look world"));
            for (int killed = 0; killed < 2; killed++) {
                assertTrue(mob.find());
                for (int hit = 0; hit < 15; hit++) {
                    game.run("hit " + name + " " + mob.group(1));
                }
            }
            assertTrue(game.run("tick 20", "look " + name).contains("Mob Kills: 2"));
            // Experience is saved on quit, so it is read only after the quit and its ticks.
            game.run("quit " + name, "tick 2");
            assertEquals(2, experience(name));

            // Saving again after a rejoin keeps the loaded experience.
            game.run("join " + name, "tick 2", "quit " + name, "tick 2");
            assertEquals(2, experience(name));
        }
    }

    /**
     * The player's games_global experience; fails when the player has no users or games_global row.
     */
    private static int experience(String name) throws Exception {
        try (Connection c = DriverManager.getConnection("jdbc:mysql://localhost:3306/mc?useSSL=false", "mc", "password");
             PreparedStatement select = c.prepareStatement(
                     "SELECT g.experience FROM users u JOIN games_global g ON g.user_id = u.id WHERE u.username = ? AND u.realname = ?")) {
            select.setString(1, name);
            select.setString(2, name);
            try (ResultSet rs = select.executeQuery()) {
                assertTrue(rs.next(), "no rows for " + name);
                return rs.getInt(1);
            }
        }
    }
}
