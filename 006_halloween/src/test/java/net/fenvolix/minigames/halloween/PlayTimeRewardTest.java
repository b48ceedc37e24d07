/*
 * Checks through the database that the ten-minute play-time reward goes only to players who are
 * present when it falls. One player leaves before the mark, one joins after the game has run a
 * while, and the operator stays throughout.
 */
package net.fenvolix.minigames.halloween;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.File;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The play-time reward: every 10 minutes (12000 ticks) of the game each player in it, spectators
 * not, earns 3 games experience (saved to games_global when the player leaves) and 5 coins.
 */
class PlayTimeRewardTest {

    @TempDir
    File workingDirectory;

    @Test
    void tenMinutesOfTheGameGiveThreeExperienceToThePlayersStillInIt() throws Exception {
        // A suffix taken from the clock gives new user names on each run, so rows left in the
        // shared database by earlier runs do not count.
        String suffix = String.valueOf(System.nanoTime() % 100_000);
        String player = "P1Play" + suffix;
        String early = "P1Early" + suffix;
        String late = "P1Late" + suffix;
        try (GameConsole game = new GameConsole(workingDirectory)) {
            game.run("join " + player + " op", "join " + early, "tick 2", "as " + player + " hg skiptimer", "tick 1000",
                    "join " + late, "tick 10800", "quit " + early, "tick 5");
            // The early player quits 11805 ticks after the skip, under 12000, and is expected to
            // have earned nothing.
            assertEquals(0, experience(early));

            // 300 more ticks take the total since the skip to 12105, past the 12000-tick mark.
            game.run("tick 300", "quit " + player, "quit " + late, "tick 5");
            assertEquals(3, experience(player));
            assertEquals(0, experience(late));
        }
    }

    private static int experience(String name) throws Exception {
        // Each call opens its own connection and reads the experience row that the game saved when
        // the player quit.
        try (Connection c = DriverManager.getConnection("jdbc:mysql://localhost:3306/mc?useSSL=false", "mc", "password");
             PreparedStatement select = c.prepareStatement(
                     "SELECT g.experience FROM games_global g JOIN users u ON u.id = g.user_id WHERE u.username = ?")) {
            select.setString(1, name);
            try (ResultSet rs = select.executeQuery()) {
                rs.next();
                return rs.getInt(1);
            }
        }
    }
}
