/*
 * Checks that the end plate of a course finishes only a run begun on that same course: stepping on
 * the shipped course's end with no run, or while running a second course, gets the same refusal,
 * and only the second course's own end, set up here with no name, completes the run.
 */
package net.fenvolix.minigames.lobby;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ParkourEndTest {

    @TempDir
    File workingDirectory;

    @Test
    void anEndPlateFinishesOnlyTheRunOnItsOwnCourseEvenAnUnnamedOne() throws Exception {
        LobbyConsole.write(new File(workingDirectory, "lobby/blocks.txt"), ParkourStartTest.PLATES);
        try (LobbyConsole lobby = new LobbyConsole(workingDirectory, null, null, "PkEnd")) {
            // No run has started yet, so the end plate at 20.5 is refused.
            String out = lobby.run("join PkEnd op", "tick 60", "move PkEnd 20.5 99 10.5", "tick", "move PkEnd 22 99 12", "tick 10");
            assertTrue(out.contains("[PkEnd] Error ▏ This is the parkour end! Go to the start to complete this parkour."), out);

            // A second course with no name: a start and an end.
            out = lobby.run("move PkEnd 30.5 99 0.5", "as PkEnd parkourconfig two start", "move PkEnd 40.5 99 0.5",
                    "as PkEnd parkourconfig two end", "as PkEnd parkourconfig reload", "move PkEnd 30.5 99 0.5", "tick",
                    "move PkEnd 32 99 2", "tick 10", "move PkEnd 20.5 99 10.5", "tick", "move PkEnd 22 99 12", "tick 10");
            assertTrue(out.contains("[PkEnd] Success ▏ Loaded 2 parkours."), out);
            assertTrue(out.contains("[PkEnd] Error ▏ This is the parkour end! Go to the start to complete this parkour."), out);
            assertFalse(out.contains("completed"), out);

            // The run of course two, begun at 30.5, is still going after the wrong end, so its own
            // end at 40.5 completes it as a first finish.
            out = lobby.run("move PkEnd 40.5 99 0.5", "tick");
            assertTrue(out.contains("[PkEnd] PARKOUR ➟ You completed the parkour in "), out);
            assertTrue(out.contains("[PkEnd] Congratulations! This is your first time completing parkour!"), out);
        }
    }
}
