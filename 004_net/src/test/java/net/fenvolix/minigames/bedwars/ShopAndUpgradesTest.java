/*
 * Plays a four-player BedWars game through console commands, checking shop purchases, cosmetic
 * selections, forge upgrades and a saved contract count. The sign of the value returned by start()
 * decides P1's team name and the x coordinate of its own generator. Iron output is measured by
 * parsing P4's inventory listings with a regular expression. After P1 quits, the contract progress
 * is read back from bedwars_global.
 */
package net.fenvolix.minigames.bedwars;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ShopAndUpgradesTest {

    /**
     * Captures the stack size of the iron ingots in an inventory listing line.
     */
    private static final Pattern IRON = Pattern.compile("IRON_INGOT x(\\d+) \"Iron\"");

    @TempDir
    File workingDirectory;

    @Test
    void buyingTakesTheCostAndGivesTeamItemsTheSelectedWoodAndTrailAndForgeIRaisesTheGenerator() throws Exception {
        try (BedWarsConsole game = new BedWarsConsole(workingDirectory, BedWarsConsole.MAP, "P1", "P2", "P3", "P4")) {
            // Seeded before the game starts, so P1 begins with these wood and trail selections
            // loaded.
            BedWarsConsole.update("UPDATE bedwars_global g JOIN users u ON u.id = g.user_id SET wood_type = 502, arrow_trail = 121 WHERE u.username = ?", "P1");
            int enemyBed = game.start();
            // A negative value puts P1 on Red with its generator at x 53; otherwise it is Blue at
            // x -53.
            String team = enemyBed < 0 ? "Red" : "Blue";
            int ownGenerator = enemyBed < 0 ? 53 : -53;

            String out = game.run("move P1 " + ownGenerator + " 99 0", "tick 220", "hold P1 2", "as P1 bw givecurr 20", "hold P1 1",
                    "as P1 bw givecurr 64", "interact P1 6", "click P1 19", "click P1 20", "click P1 28", "click P1 43", "look P1");
            assertTrue(out.contains("WOOL x16 \"" + team + " Wool\""), out);
            assertTrue(out.contains("0: STONE_SWORD") && !out.contains("WOOD_SWORD"), out);
            // One of the clicked purchases costs more than P1 holds. The error shows the shop
            // refuses it instead of taking a partial payment.
            assertTrue(out.contains("[P1] Error ▏ You do not have enough materials to buy this."), out);

            // The acacia wood type: bought planks place as acacia (data 4).
            out = game.run("hold P1 5", "place P1 " + ownGenerator + " 99 3 WOOD", "look world");
            assertTrue(out.contains(ownGenerator + " 99 3: WOOD:4"), out);

            // The Flower projectile trail drops flowers behind the thrown Bedbug snowball.
            out = game.run("interact P1 6", "click P1 7", "click P1 20", "hold P1 6", "use P1", "tick 4", "look world");
            assertTrue(out.matches("(?s).*DROPPED_ITEM at [^\n]*(RED_ROSE|YELLOW_FLOWER) \"cosmetic\".*"), out);

            // Iron every 30 ticks at the generator's first level, every 20 once Forge I is bought
            // with two diamonds from the diamond generator.
            out = game.run("hold P1 0", "move P1 0 99 30", "move P4 " + ownGenerator + " 99 0", "tick 1500", "look P4", "tick 120", "look P4");
            assertEquals(4, ironGained(out), out);
            // The first look comes right after the purchase. At every 20 ticks, the next 120 ticks
            // give 120 / 20 = 6.
            out = game.run("interact P1 8", "click P1 10", "tick 1", "look P4", "tick 120", "look P4");
            assertTrue(out.contains("purchased Iron Forge I."), out);
            assertEquals(6, ironGained(out), out);

            // Forge II speeds up gold alone; the emeralds start with Forge III.
            out = game.run("tick 700", "hold P1 6", "as P1 bw givecurr 20", "interact P1 8", "click P1 10", "tick 450", "look P4");
            assertTrue(out.contains("purchased Golden Forge II.") && !out.contains("EMERALD"), out);
            out = game.run("interact P1 8", "click P1 10", "tick 450", "look P4");
            assertTrue(out.contains("purchased Emerald Forge III.") && out.contains("EMERALD \"Emerald\""), out);

            // A Dream Defender spawns the team's golem and counts for the golem contracts job (16).
            out = game.run("hold P1 1", "as P1 bw givecurr 64", "as P1 bw givecurr 64", "interact P1 6", "click P1 7", "click P1 21",
                    "use P1", "look world", "quit P1", "tick 2", "wait 1");
            assertTrue(out.contains("IRON_GOLEM \"" + team + "'s Golem"), out);
            try (Connection connection = DriverManager.getConnection("jdbc:mysql://localhost:3306/mc", "mc", "password");
                 ResultSet row = connection.createStatement().executeQuery(
                         "SELECT contracts FROM bedwars_global g JOIN users u ON u.id = g.user_id WHERE u.username = 'P1'")) {
                assertTrue(row.next());
                assertTrue(row.getString(1).contains("\"16\":1"), row.getString(1));
            }
        }
    }

    /**
     * Only the first and last matches count, so the gain is the last stack size minus the first;
     * counts of 10 and then 14 give 4. The first value of -1 marks that nothing has matched yet.
     * With no match at all, the result is 0 - (-1) = 1.
     */
    private static int ironGained(String out) {
        Matcher matcher = IRON.matcher(out);
        int first = -1;
        int last = 0;
        while (matcher.find()) {
            last = Integer.parseInt(matcher.group(1));
            if (first < 0) first = last;
        }
        return last - first;
    }
}
