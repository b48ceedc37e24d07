/*
 * Checks that the holograms of the shipped course appear only after the join delay, and that an
 * operator can build a second course with parkourconfig by standing at each point. After a reload
 * its holograms show, and the parkour command lists both courses, finds the second by name and
 * teleports the player to its start point.
 */
package net.fenvolix.minigames.lobby;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ParkourSetupTest {

    @TempDir
    File workingDirectory;

    @Test
    void anOperatorSetsUpACourseWhoseHologramsShowAndWhichParkourListsAndReaches() throws Exception {
        LobbyConsole.write(new File(workingDirectory, "lobby/blocks.txt"), ParkourStartTest.PLATES);
        try (LobbyConsole lobby = new LobbyConsole(workingDirectory, null, null, "PkSetup")) {
            // The shipped course's holograms come 40 ticks after the join.
            String out = lobby.run("join PkSetup op", "tick 30", "look PkSetup");
            assertFalse(out.contains("Parkour | Start"), out);
            out = lobby.run("tick 30", "look PkSetup");
            assertTrue(out.contains("ARMOR_STAND \"Parkour | Start\" at 10.5, 100.5, 10.5"), out);
            assertTrue(out.contains("ARMOR_STAND \"Checkpoint | 1\" at 15.5, 100.5, 10.5"), out);
            assertTrue(out.contains("ARMOR_STAND \"Parkour | End\" at 20.5, 100.5, 10.5"), out);

            out = lobby.run("move PkSetup 30.5 99 0.5", "as PkSetup parkourconfig two name Second Course",
                    "as PkSetup parkourconfig two start", "move PkSetup 33.5 99 0.5", "as PkSetup parkourconfig two checkpoint 1",
                    "move PkSetup 40.5 99 0.5", "as PkSetup parkourconfig two end", "move PkSetup 29.5 99 0.5 -90 0",
                    "as PkSetup parkourconfig two startPoint", "as PkSetup parkourconfig two stat-id 2",
                    "as PkSetup parkourconfig reload", "tick 60", "look PkSetup");
            // The start is saved as the block the player stands on, with 30.5 becoming 30 and 0.5
            // becoming 0.
            assertTrue(out.contains("[PkSetup] Success ▏ Set start of parkour two to lobby,30,99,0."), out);
            // The startPoint keeps the exact position with the yaw and pitch given to move.
            assertTrue(out.contains("[PkSetup] Success ▏ Set startPoint of parkour two to lobby,29.5,99.0,0.5,-90.0,0.0."), out);
            assertTrue(out.contains("[PkSetup] Success ▏ Loaded 2 parkours."), out);
            assertTrue(out.contains("ARMOR_STAND \"Parkour | Start\" at 30.5, 100.5, 0.5"), out);
            // The checkpoint hologram of this course shows its name and sits lower, at 100.3, than
            // the 100.5 of the start and end ones.
            assertTrue(out.contains("ARMOR_STAND \"Second Course\" at 33.5, 100.3, 0.5"), out);
            assertTrue(out.contains("ARMOR_STAND \"Parkour | End\" at 40.5, 100.5, 0.5"), out);

            out = lobby.run("move PkSetup 0.5 99 0.5", "as PkSetup parkour", "as PkSetup parkour second course", "look PkSetup",
                    "as PkSetup parkour nope");
            assertTrue(out.contains("[PkSetup]  - Lobby No score.\n[PkSetup]  - Second Course No score."), out);
            // The lower-case name matched Second Course, and the player lands on its startPoint,
            // not on its start plate.
            assertTrue(out.contains("PkSetup in lobby at 29.5, 99.0, 0.5"), out);
            assertTrue(out.contains("[PkSetup] Error ▏ No parkour found with name nope"), out);
        }
    }
}
