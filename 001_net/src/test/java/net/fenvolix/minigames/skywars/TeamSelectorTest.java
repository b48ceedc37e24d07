package net.fenvolix.minigames.skywars;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class TeamSelectorTest {

    @TempDir
    File workingDirectory;

    /**
     * In a private game of two teams of two, the first two players share a team: the third may
     * not join their full team, the owner may not pick the own team again but moves to the other.
     */
    @Test
    void theTeamSelectorRefusesAFullOrTheOwnTeamAndMovesToAnother() throws Exception {
        try (SkyWarsConsole game = SkyWarsConsole.teams(workingDirectory, "SsA", "SsB", "SsC")) {
            // SsA and SsB fill the first team of two. SsC opens the Team Selector from slot 3, and
            // slot 10 is that full team.
            String out = game.run("privategame SsA", "join SsA op", "join SsB", "join SsC", "tick 5",
                    "hold SsC 3", "use SsC", "look SsC", "click SsC 10");
            assertTrue(out.contains("open: \"Team Selector\""), out);
            assertTrue(out.contains("(Players (2/2): / ▪ SsA / ▪ SsB / ▏ This team is full)"), out);
            assertTrue(Pattern.compile("\\[SsC] Fenvolix ▏ Team \\d is already full!").matcher(out).find(), out);

            // Slot 10 is SsA's own team, which is refused, and slot 11 is the other one. Two ticks
            // let the move take place.
            out = game.run("hold SsA 3", "use SsA", "click SsA 10", "click SsA 11", "tick 2", "look SsA", "look SsC");
            assertTrue(out.contains("[SsA] Fenvolix ▏ You are already in team "), out);
            Matcher owner = Pattern.compile("SsA in skywars at ([^,]+, [^,]+, [^,]+),").matcher(out);
            assertTrue(owner.find(), out);
            // Standing on SsC's spawn shows that the owner has joined SsC's team.
            assertTrue(out.contains("SsC in skywars at " + owner.group(1) + ","), out);
        }
    }
}
