/*
 * Plays a four-slot team game through SkyWarsConsole's commands and checks each phase in the
 * printed output. The phases are a party seated on one island, team and global chat, a player
 * joining after the start becoming a spectator, the border shrink, and the timed end with no
 * kills. Positions are compared as the text the console prints for them.
 */
package net.fenvolix.minigames.skywars;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Two teams of two: a party seated together, team and global chat, a late joiner spectating, the
 * border shrink and the timed end without kills.
 */
class TeamGameTest {

    @TempDir
    File workingDirectory;

    /**
     * Pulls the x, y and z text of the first position line printed for the named player, failing
     * the test if there is none. Equal strings mean the two players stand at the same spot.
     */
    private static String at(String out, String name) {
        Matcher m = Pattern.compile(name + " in skywars at ([^,]+, [^,]+, [^,]+),").matcher(out);
        assertTrue(m.find(), out);
        return m.group(1);
    }

    @Test
    void aPartyPlaysTogetherChatsAsATeamAndTheTimedEndWithoutKillsHasNoWinner() throws Exception {
        try (SkyWarsConsole game = SkyWarsConsole.teams(workingDirectory, "TgA", "TgB", "TgC", "TgD")) {
            String out = game.run("join TgA op", "join TgB", "join TgC", "tick 5", "party TgB TgC", "tick 5",
                    "look TgA", "look TgB", "look TgC");
            assertTrue(out.contains("[TgB] Fenvolix ▏ You have been teamed up with your party."), out);
            assertEquals(at(out, "TgB"), at(out, "TgC"));
            assertNotEquals(at(out, "TgA"), at(out, "TgB"));

            // A plain message goes to the sender's team only; one starting with ! goes to everyone
            // and is shown without the !.
            out = game.run("tick 1300", "chat TgB hi team", "chat TgC !hi all", "join TgD", "tick 25", "look TgD");
            assertTrue(out.contains("[TgC] TEAM  TgB: hi team"), out);
            assertFalse(out.contains("[TgA] TEAM  TgB"), out);
            assertTrue(out.contains("[TgA] GLOBAL TgC: hi all"), out);
            // TgD joins after the start, so they are placed at 0, 100, 0 in adventure mode, listed
            // as a spectator, while both teams remain.
            assertTrue(out.contains("TgD in skywars at 0.0, 100.0, 0.0, mode ADVENTURE"), out);
            assertTrue(out.contains("list name \"[SPEC] TgD\""), out);
            assertTrue(out.contains("Teams left: 2"), out);

            // The extra ticks bring the border shrink; the border command reports its width to
            // TgA.
            out = game.run("tick 11000", "as TgA border");
            assertTrue(out.contains("[TgA] SkyWars ❖ World shrinking started!"), out);
            assertTrue(out.contains("The border is 5 blocks wide"), out);

            // With no kills before the time runs out, the shrink stops and the game ends with no
            // winner.
            out = game.run("tick 6000");
            assertTrue(out.contains("[TgA] SkyWars ❖ World shrinking stopped!"), out);
            assertTrue(out.contains("Nobody won the game."), out);
        }
    }
}
