/*
 * Drives a GameConsole through /tip, /booster and /givebooster and checks two things for each
 * step: the chat lines each player gets and the games_queue rows read back from the database. The
 * stages depend on their order. First a player who has played no game cannot tip. A wave-mob kill
 * then lets the tip check reach the booster test. After that, each activated booster can be tipped
 * once, and givebooster writes booster rows for its target. Names carry a System.nanoTime suffix,
 * so each run queries users that are unlikely to hold rows from earlier runs.
 */
package net.fenvolix.minigames.halloween;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * /booster, /tip and /givebooster; boosters are activated by the network (the stand-in's
 * activatebooster line), and what they give goes to the games_queue rows the lobby hands out.
 */
class BoosterTest {

    /**
     * Group 1 is the entity id of a look line; the lookahead skips players and the space plus
     * quote needs a named entity, so "#12 ZOMBIE \"" yields 12 while "#3 PLAYER \"" does not
     * match.
     */
    private static final Pattern WAVE_MOB = Pattern.compile("#(\\d+) (?!PLAYER)\\w+ \"");

    @TempDir
    File workingDirectory;

    @Test
    void tipNeedsAPlayedGameAndAnActiveBoosterThenQueuesTheTipsAndGiveboosterQueuesBoosters() throws Exception {
        // The modulo keeps the suffix to at most five digits, e.g. a nanoTime ending in 712345
        // gives "12345" and names like "P2Tip12345".
        String suffix = String.valueOf(System.nanoTime() % 100_000);
        String tipper = "P2Tip" + suffix;
        String owner = "P2Own" + suffix;
        String away = "P2Away" + suffix;
        try (GameConsole game = new GameConsole(workingDirectory)) {
            // The away player joins and quits right away, so the later givebooster to them targets
            // a known user who is offline. P2Nobody is never joined and gets the not-found error.
            String out = game.run("join " + away, "tick 2", "quit " + away,
                    "join " + tipper, "join " + owner + " op", "tick 2", "as " + tipper + " tip", "as " + tipper + " booster");
            assertTrue(out.contains("[" + tipper + "] Error ▏ You need to play at least one game in order to tip"), out);
            assertTrue(out.contains("[" + tipper + "] Boosters ▏ There is no boosters active for Halloween."), out);

            // A wave mob killed gives the first games experience.
            game.run("as " + owner + " hg skiptimer", "tick 560");
            Matcher mob = WAVE_MOB.matcher(game.run("look world"));
            assertTrue(mob.find());
            // Fifteen hits with no ticks between them must kill the mob, since the next tip has to
            // fail on boosters rather than on the played-game check.
            for (int hit = 0; hit < 15; hit++) {
                game.run("hit " + tipper + " " + mob.group(1));
            }
            out = game.run("as " + tipper + " tip");
            assertTrue(out.contains("[" + tipper + "] Error ▏ There are no active boosters to be tipped."), out);

            // The activatebooster arguments are owner, type, currency, multiplier 2, 30 minutes,
            // server and the personal flag. The first tip succeeds; after two ticks the second tip
            // is refused because the only booster has been tipped.
            out = game.run("activatebooster " + owner + " NORMAL COIN 2 30 global false",
                    "as " + tipper + " booster", "as " + tipper + " tip", "tick 2", "as " + tipper + " tip");
            assertTrue(out.contains("[" + tipper + "] Boosters ▏ There is totally 1 booster active for Halloween:"), out);
            assertTrue(out.contains("[" + tipper + "]  ▪ x2.0 Coins"), out);
            assertTrue(out.contains("[" + tipper + "] Success ▏ You tipped " + owner + " for their x2.0 booster."), out);
            assertTrue(out.contains("[" + tipper + "] Success ▏ You will receive 10 coins and 5 experience for tipping."), out);
            assertTrue(out.contains("[" + tipper + "] Error ▏ You already tipped every active booster."), out);
            assertEquals(List.of("{\"type\":\"tip\",\"content\":{\"gameMode\":\"HALLOWEEN_GAME\",\"tipCoins\":10,\"tipExperience\":5}}"), queue(owner));
            // The tip row written for the owner is identical to the tipper's, so both are asserted
            // as the same single-element list.
            assertEquals(queue(owner), queue(tipper));

            // Each active booster is listed on its own line.
            out = game.run("activatebooster " + owner + " NORMAL EXPERIENCE 3 30 global false", "as " + tipper + " booster");
            // A second booster makes the header plural and adds its own line.
            assertTrue(out.contains("[" + tipper + "] Boosters ▏ There is totally 2 boosters active for Halloween:"), out);
            assertTrue(out.contains("[" + tipper + "]  ▪ x3.0 Experience"), out);

            // givebooster takes target, type, currency, multiplier, minutes, server, personal and
            // an optional amount. 60 minutes becomes 60 × 60000 = 3600000 ms in the row, and
            // leaving out the amount gives "1x". The command lowercased for away is accepted, the
            // non-op tipper is refused, and GOLD fails the type check.
            out = game.run("givebooster " + tipper + " NORMAL EXPERIENCE 3 60 global personal 2",
                    "as " + tipper + " givebooster " + owner + " NORMAL COIN 2 30 global false",
                    "givebooster " + away + " normal coin 2 30 global false",
                    "givebooster P2Nobody" + suffix + " NORMAL COIN 2 30 global false", "givebooster " + away + " GOLD COIN 2 30 global false",
                    "tick 5");
            assertTrue(out.contains("Success ▏ You gave " + tipper + " 2x boosters."), out);
            assertTrue(out.contains("Success ▏ You gave " + away + " 1x boosters."), out);
            assertTrue(out.contains("[" + tipper + "] I'm sorry, but you do not have permission to perform this command."), out);
            assertTrue(out.contains("Error ▏ User P2Nobody" + suffix + " is not found in the database."), out);
            assertTrue(out.contains("Error ▏ Invalid BoosterType given. Available types: [NORMAL]"), out);
            assertTrue(queue(tipper).contains("{\"type\":\"booster\",\"content\":{\"booster\":{\"boosterType\":\"NORMAL\",\"multiplier\":3.0,"
                    + "\"duration\":3600000,\"server\":\"global\",\"personal\":true,\"currencyType\":\"EXPERIENCE\"},\"amount\":2}}"), queue(tipper).toString());
            // Away has exactly one row, from the lowercase command; the GOLD attempt wrote
            // nothing.
            assertEquals(1, queue(away).size());
            // The refused givebooster from the tipper left the owner with tip rows only.
            assertFalse(queue(owner).stream().anyMatch(content -> content.contains("booster")));
        }
    }

    /**
     * The contents of the player's games_queue rows, oldest first.
     */
    private static List<String> queue(String name) throws Exception {
        // Reads the rows the plugin stored, joining users by name and ordering by queue_id, so
        // index 0 in the callers is the lowest queue_id.
        List<String> contents = new ArrayList<>();
        try (Connection c = DriverManager.getConnection("jdbc:mysql://localhost:3306/mc?useSSL=false", "mc", "password");
             PreparedStatement select = c.prepareStatement(
                     "SELECT q.content FROM games_queue q JOIN users u ON u.id = q.user_id WHERE u.username = ? ORDER BY q.queue_id")) {
            select.setString(1, name);
            try (ResultSet rs = select.executeQuery()) {
                while (rs.next()) {
                    contents.add(rs.getString(1));
                }
            }
        }
        return contents;
    }
}
