package net.fenvolix.minigames.skywars;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class LunaticVoteTest {

    @TempDir
    File workingDirectory;

    @Test
    void theMostVotedModeIsPlayedAndADonatorsVoteCountsTwice() throws Exception {
        try (SkyWarsConsole game = new SkyWarsConsole(workingDirectory, "NORMAL", "P1", "P2")) {
            String out = game.run("join P1 op", "join P2", "tick 5", "hold P1 2", "use P1", "look P1");
            assertTrue(out.contains("open: \"Vote for game type\""), out);

            out = game.run("click P1 13", "tick 1300", "look P1");
            assertTrue(out.contains("voted for LUNATIC MODE."), out);
            assertTrue(out.contains("Votes for LUNATIC: 2"), out);
            assertTrue(out.contains("[P1] SkyWars ❖ The game will be played in Lunatic mode."), out);
            assertTrue(out.contains("Mode: Lunatic"), out);
        }
    }
}
