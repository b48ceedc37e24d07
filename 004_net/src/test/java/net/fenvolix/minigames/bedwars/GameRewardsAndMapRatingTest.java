/*
 * Plays one whole game during setup and keeps its output in static fields, which the ordered tests
 * then read. The tests share the server and its database rows, so the rating test must run first.
 * The rewards test runs the 400 ticks that send players to the lobby and then reads the stored
 * totals. G1's vote row and all four players' games_global rows are deleted before the game, so
 * nothing earlier counts toward the rating or experience checked later.
 */
package net.fenvolix.minigames.bedwars;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;
import org.junit.jupiter.api.io.TempDir;

/**
 * One game played to its end by G1 (an operator): before it G1 tries to rate the map; G1 breaks
 * the other team's bed and makes both final kills. The tests read what that game showed, in order.
 */
@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class GameRewardsAndMapRatingTest {

    @TempDir
    static File workingDirectory;

    private static BedWarsConsole game;
    /**
     * Output of G1's rating attempt, made while the game is still running.
     */
    private static String beforeEnd;
    /**
     * Output from the bed break, through both final kills, to the end of the game.
     */
    private static String end;
    /**
     * G1's team mate, found from the team messages. It is the only one of G2, G3 and G4 that G1
     * never hits.
     */
    private static String mate;

    @BeforeAll
    static void playToTheEnd() throws Exception {
        game = new BedWarsConsole(workingDirectory, BedWarsConsole.MAP, "G1", "G2", "G3", "G4");
        BedWarsConsole.update("DELETE g FROM games_global g JOIN users u ON u.id = g.user_id WHERE u.username IN (?, ?, ?, ?)", "G1", "G2", "G3", "G4");
        // With no earlier vote from G1, the first rating after the end must be accepted.
        BedWarsConsole.update("DELETE v FROM map_votes v JOIN users u ON u.id = v.user_id WHERE u.username = ?", "G1");
        // Every final kill drops a brain for G1, who may carry ten.
        BedWarsConsole.update("UPDATE bedwars_global g JOIN users u ON u.id = g.user_id SET brains_drop = 100, max_brains = 10 WHERE u.username = ?", "G1");
        String out = game.run("join G1 op", "join G2", "join G3", "join G4", "tick 5", "as G1 bw skiptimer", "tick 220");
        // The team is read from G1's join message. Red's enemy bed lies at x -56 and Blue's at x
        // 56, matching the bed entries of the map.
        String team = out.contains("[G1] Fenvolix ▏ You are now in team Red.") ? "Red" : "Blue";
        int enemyBed = team.equals("Red") ? -56 : 56;
        StringBuilder lines = new StringBuilder("move G1 " + enemyBed + " 99 -1\nbreak G1 " + enemyBed + " 99 0\ntick 2\nmove G1 0 99 0\nhold G1 0\n");
        // A player in G1's team is stored as mate and skipped. Each other player is moved beside
        // G1 and hit ten times, so G1 makes both final kills.
        for (String player : new String[] {"G2", "G3", "G4"}) {
            if (out.contains("[" + player + "] Fenvolix ▏ You are now in team " + team + ".")) {
                mate = player;
                continue;
            }
            lines.append("move ").append(player).append(" 1 99 0\n");
            for (int i = 0; i < 10; i++) lines.append("hit G1 ").append(player).append("\ntick 1\n");
        }
        // This rating comes before the game ends, so it must be refused.
        beforeEnd = game.run("as G1 mapvote 3");
        // The lines are built with newlines and split again, so that run gets one console line per
        // entry.
        end = game.run((lines + "tick 40").split("\n"));
    }

    @AfterAll
    static void stop() {
        game.close();
    }

    @Test
    @Order(1)
    void atTheEndEveryPlayerMayRateTheMapOnce() throws Exception {
        assertTrue(beforeEnd.contains("[G1] Error ▏ You can not rate this map right now."), beforeEnd);
        assertTrue(end.contains("[G1] Rate this map: [1] [2] [3] [4] [5]") && end.contains("[G2] Rate this map:"), end);

        // G1 rates twice in a row. The first rating is thanked, the second is refused, and the
        // stored rating must stay 4.
        String out = game.run("as G1 mapvote 4", "as G1 mapvote 5", "tick 2");
        assertTrue(out.contains("[G1] Success ▏ Thank you for rating this map 4/5!"), out);
        assertTrue(out.contains("[G1] Error ▏ You can not rate this map right now."), out);
        assertEquals(4, number("SELECT v.rating FROM map_votes v JOIN users u ON u.id = v.user_id WHERE v.map_name = 'Fenvolix' AND u.username = ?", "G1"));
    }

    @Test
    @Order(2)
    void theWinAndTheFinalKillsPayCoinsExperienceAndBrains() throws Exception {
        // G1: 20 coins and 25 experience for the win, 3 coins and a brain for each final kill, and
        // the bed's own 2 coins and 3 experience and the eliminated team's 5 experience.
        assertTrue(end.matches("(?s).*\\[G1\\] +▪ 28 Coins\n\\[G1\\] +▪ 2 Brains\n\\[G1\\] +▪ 33 Experience\n.*"), end);

        // The database checks come after the lobby send, so they read the totals once the game is
        // over.
        String out = game.run("tick 400");
        assertTrue(out.contains("[G1] Sending you to bedwars (LOBBY)"), out);
        String row = "SELECT g.%s FROM %s g JOIN users u ON u.id = g.user_id WHERE u.username = ?";
        assertEquals(28, number(String.format(row, "coins", "bedwars_global"), "G1"));
        assertEquals(2, number(String.format(row, "brains", "bedwars_global"), "G1"));
        assertEquals(33, number(String.format(row, "experience", "games_global"), "G1"));
        // The team mate only won.
        assertEquals(20, number(String.format(row, "coins", "bedwars_global"), mate));
        assertEquals(25, number(String.format(row, "experience", "games_global"), mate));
    }

    /**
     * Returns the first column of the first row as an int, or -1 when the query finds no row.
     */
    private static int number(String sql, String player) throws Exception {
        try (Connection connection = DriverManager.getConnection("jdbc:mysql://localhost:3306/mc", "mc", "password");
             PreparedStatement statement = connection.prepareStatement(sql)) {
            statement.setString(1, player);
            try (ResultSet rs = statement.executeQuery()) {
                return rs.next() ? rs.getInt(1) : -1;
            }
        }
    }
}
