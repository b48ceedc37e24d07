/*
 * End-to-end test of mode voting: a donator votes Extreme from the vote paper, the vote counts
 * twice and decides the mode, and a Divine Drop ender chest later appears on the middle island.
 * Opening it must show the Divine Drop menu and leave no ender chest in the world listing.
 */
package net.fenvolix.minigames.skywars;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ExtremeVoteTest {

    @TempDir
    File workingDirectory;

    /**
     * Captures the x, y and z of an ENDER_CHEST line in look world's output; x and z may be
     * negative, y may not.
     */
    private static final Pattern DROP = Pattern.compile("\n  (-?\\d+) (\\d+) (-?\\d+): ENDER_CHEST");

    @Test
    void theMostVotedModeIsPlayedAndExtremeBringsADivineDropThatOpens() throws Exception {
        try (SkyWarsConsole game = new SkyWarsConsole(workingDirectory, "NORMAL", "P1", "P2")) {
            // Hotbar slot 2 holds the vote paper, and using it opens the vote menu.
            String out = game.run("join P1 op", "join P2", "tick 5", "hold P1 2", "use P1", "look P1");
            assertTrue(out.contains("open: \"Vote for game type\""), out);

            // A donator's vote counts twice.
            out = game.run("click P1 15", "tick 1300", "look P1");
            assertTrue(out.contains("voted for EXTREME MODE."), out);
            assertTrue(out.contains("Votes for EXTREME: 2"), out);
            assertTrue(out.contains("[P1] SkyWars ❖ The game will be played in Extreme mode."), out);

            // Another 1300 ticks reach the Divine Drop announcement.
            out = game.run("tick 1300", "look world");
            assertTrue(out.contains("A Divine Drop has spawned on the middle island."), out);
            Matcher drop = DROP.matcher(out);
            assertTrue(drop.find(), out);
            // Opens the chest at the captured coordinates, then lists P1 and the world.
            out = game.run("open P1 " + drop.group(1) + " " + drop.group(2) + " " + drop.group(3), "look P1", "look world");
            assertTrue(out.contains("open: \"Divine Drop\""), out);
            assertTrue(!out.contains(": ENDER_CHEST"), out);
        }
    }
}
