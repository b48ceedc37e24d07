/*
 * Checks the three mounts: activating each one spawns its mob and removes the previous mount, and
 * only the owner can ride it. Clicking the active mount again removes it. A stored active mount
 * spawns on join and leaves on quit, while a player who does not own a mount cannot activate it.
 * All four tests share one console, and id pulls an entity id from the `look world` output.
 */
package net.fenvolix.minigames.lobby;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class CosmeticsMountsTest {

    /**
     * Already quoted as an SQL literal, so it is concatenated straight into the INSERT. It grants
     * mounts 1001 to 1003.
     */
    private static final String MOUNTS = "'{\"1001\":1,\"1002\":1,\"1003\":1}'";

    @TempDir
    static File workingDirectory;

    private static LobbyConsole lobby;

    @BeforeAll
    static void start() throws Exception {
        lobby = new LobbyConsole(workingDirectory, null, null, "CMount1", "CMount2", "CMount3", "CMount4");
    }

    @AfterAll
    static void stop() {
        lobby.close();
    }

    /**
     * The id of the world's one mob of that type, as `look world` lists it.
     */
    private static String id(String out, String type) {
        // Only the first match is returned. The assertion fails the test when no mob of that type
        // is listed.
        Matcher matcher = Pattern.compile("#(\\d+) " + type + " at").matcher(out);
        assertTrue(matcher.find(), out);
        return matcher.group(1);
    }

    @Test
    void eachMountIsSummonedRiddenByItsOwnerAloneReplacedAndDismissed() throws Exception {
        LobbyConsole.update("INSERT INTO games_lobby (user_id, cosmetics) SELECT id, " + MOUNTS + " FROM users WHERE username = 'CMount1'");
        String out = lobby.run("join CMount1", "join CMount2", "tick 40", "hold CMount1 7", "use CMount1", "click CMount1 16", "look CMount1");
        assertTrue(out.contains("10: SLIME_BALL \"Slimey Horse\" (Seasonal Halloween Cosmetic / Obtained through seasonal event / Click to activate this mount)"), out);

        // Each row gives the menu slot, the display name and the entity type that `look world`
        // should list.
        String[][] mounts = {{"10", "Slimey Horse", "HORSE"}, {"11", "Speedy Spider", "SPIDER"}, {"12", "Bouncy Bunny", "RABBIT"}};
        // "none" matches no entity type, so the first round's check that the previous mount is
        // gone passes trivially.
        String previous = "none";
        for (String[] mount : mounts) {
            // Five ticks let the mount spawn before the world is listed.
            out = lobby.run("click CMount1 " + mount[0], "tick 5", "look world");
            assertTrue(out.contains("[CMount1] Success ▏ You activated the " + mount[1]), out);
            // Activating a new mount must remove the previous one from the world.
            assertFalse(out.contains(" " + previous + " at"), out);
            String id = id(out, mount[2]);

            // CMount2 is online but is not the owner, so the interaction must not seat them.
            out = lobby.run("interact CMount2 " + id, "look CMount2");
            assertFalse(out.contains("riding"), out);
            out = lobby.run("interact CMount1 " + id, "look CMount1");
            assertTrue(out.contains("riding #" + id), out);
            previous = mount[2];
        }

        // Slot 12 holds the Bouncy Bunny, the last one activated, so clicking it again disables it
        // and removes the rabbit.
        out = lobby.run("click CMount1 12", "tick 5", "look world");
        assertTrue(out.contains("[CMount1] Error ▏ You disabled the Bouncy Bunny"), out);
        assertFalse(out.contains(" RABBIT at"), out);
    }

    @Test
    void theActiveMountComesWithItsOwnerAndGoesWithThemAndALockedOneStaysAway() throws Exception {
        // activeMount 1002 is the mount that spawns as a spider, as the next line checks.
        LobbyConsole.update("INSERT INTO games_lobby (user_id, cosmetics, activeMount) SELECT id, " + MOUNTS + ", 1002 FROM users WHERE username = 'CMount3'");
        String out = lobby.run("join CMount3", "tick 40", "look world");
        id(out, "SPIDER");

        out = lobby.run("quit CMount3", "tick 5", "look world");
        assertFalse(out.contains(" SPIDER at"), out);
        // The quit removes the spider but keeps the choice stored as 1002.
        assertEquals("1002", LobbyConsole.query("SELECT activeMount FROM games_lobby WHERE user_id = (SELECT id FROM users WHERE username = 'CMount3')"));

        // CMount4 owns no mounts, so the click on slot 10 must neither activate nor spawn a horse.
        out = lobby.run("join CMount4", "tick 40", "hold CMount4 7", "use CMount4", "click CMount4 16", "look CMount4", "click CMount4 10", "tick 5", "look world");
        assertTrue(out.contains("10: INK_SACK \"Slimey Horse\""), out);
        assertFalse(out.contains("activated"), out);
        assertFalse(out.contains(" HORSE at"), out);
    }
}
