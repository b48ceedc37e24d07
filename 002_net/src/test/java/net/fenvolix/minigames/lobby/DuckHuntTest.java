/*
 * Holds the shared Duck Hunt fixtures and checks one hunter's round. Entering the region starts
 * the game and hands out a rod. Casting above a duck and reeling it in scores one duck, and
 * leaving the region restores the lobby hotbar. After a quit, stat 102 is saved in main_lobby.
 */
package net.fenvolix.minigames.lobby;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class DuckHuntTest {

    /**
     * Settings text given as the second LobbyConsole argument, here and by the other Duck Hunt
     * tests.
     */
    static final String MAIN_LOBBY = "serverType: MAIN_LOBBY\n";
    /**
     * The Duck Hunt area around the shipped duckhunt.yml's ducks-spawn (30.5, 99, 0.5), wide
     * enough for the ducks' wander.
     */
    static final String REGION = "regions:\n  duckhunt-area: {world: lobby, min: \"5,90,-25\", max: \"56,120,25\"}\n";

    @TempDir
    File workingDirectory;

    /**
     * The console line that puts the player right above the first duck (its wolf), looking down.
     */
    static String aboveFirstDuck(LobbyConsole lobby, String name) {
        String world = lobby.run("look world");
        // Takes the coordinates of the first WOLF that `look world` lists.
        Matcher wolf = Pattern.compile("WOLF at (\\S+), (\\S+), (\\S+),").matcher(world);
        assertTrue(wolf.find(), world);
        return "move " + name + " " + wolf.group(1) + " " + wolf.group(2) + " " + wolf.group(3) + " 0 90";
    }

    @Test
    void aHunterEntersCatchesADuckWithTheRodAndLeaves() throws Exception {
        try (LobbyConsole lobby = new LobbyConsole(workingDirectory, MAIN_LOBBY, REGION, "D1")) {
            // x 25 lies inside the region's 5 to 56 range, so the move starts the game. The
            // hundred ticks let the ducks spawn.
            String out = lobby.run("join D1", "tick 40", "move D1 25 99 0", "tick 100", "look D1");
            assertTrue(out.contains("[D1] ► You started Duck Hunt."), out);
            assertTrue(out.contains("4: FISHING_ROD \"Fishing Rod\""), out);
            assertTrue(out.contains("\"Active hunters: 1\""), out);
            assertTrue(out.contains("\"Ducks caught: 0\""), out);

            // Cast, wait two ticks for the hook to reach the duck, and use the rod again to reel
            // it in.
            out = lobby.run(aboveFirstDuck(lobby, "D1"), "hold D1 4", "use D1", "tick 2", "use D1", "look D1");
            assertTrue(out.contains("[D1] (action bar) ► 1 Ducks caught in total."), out);
            assertTrue(out.contains("\"Ducks caught: 1\""), out);

            // x 0 is below the region's min x of 5, so the hunter leaves the game and gets the
            // lobby hotbar back.
            out = lobby.run("move D1 0 99 0", "look D1");
            assertTrue(out.contains("[D1] ► You left Duck Hunt."), out);
            assertTrue(out.contains("1: SKULL_ITEM \"My Profile (Right Click)\""), out);
            assertTrue(!out.contains("FISHING_ROD"), out);

            lobby.run("quit D1", "tick 20");
            String stats = LobbyConsole.query("SELECT stats FROM main_lobby WHERE user_id = (SELECT id FROM users WHERE username = 'D1')");
            // The caught duck is stored as 1 under stat 102 once the quit has been handled.
            assertTrue(stats != null && stats.contains("\"102\":1"), stats);
        }
    }
}
