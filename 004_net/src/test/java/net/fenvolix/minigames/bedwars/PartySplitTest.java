/*
 * Puts three players into one party on a map with teams of two. The party must be told it will be
 * split, two players must be placed in a team, and the third must be told it could not be placed.
 */
package net.fenvolix.minigames.bedwars;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class PartySplitTest {

    @TempDir
    File workingDirectory;

    @Test
    void aPartyLargerThanATeamIsSplitIntoTeamSizedGroups() throws Exception {
        try (BedWarsConsole game = new BedWarsConsole(workingDirectory, BedWarsConsole.MAP, "Pt1", "Pt2", "Pt3")) {
            String out = game.run("join Pt1", "join Pt2", "join Pt3", "tick 2", "party Pt1 Pt2 Pt3", "tick 5");
            assertTrue(out.contains("[Pt1] Fenvolix ▏ The party will be split up into separate teams."), out);
            // Two of the three play together; the third is left over.
            assertEquals(2, out.split("You are placed in team ", -1).length - 1, out);
            assertEquals(1, out.split("We were not able to split you up", -1).length - 1, out);
        }
    }
}
