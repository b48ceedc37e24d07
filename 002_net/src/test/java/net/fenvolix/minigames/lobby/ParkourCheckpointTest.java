/*
 * Walks one operator over the plates of ParkourStartTest.PLATES, after making the spare iron plate
 * at 17 the shipped course's checkpoint 2. It checks that checkpoints count only in order, that a
 * checkpoint out of order or an end reached without all of them is refused with a message, and
 * that the run goes on after such refusals until it finishes.
 */
package net.fenvolix.minigames.lobby;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ParkourCheckpointTest {

    @TempDir
    File workingDirectory;

    @Test
    void checkpointsCountOnlyInTheirOrderAndTheEndNeedsTheLast() throws Exception {
        LobbyConsole.write(new File(workingDirectory, "lobby/blocks.txt"), ParkourStartTest.PLATES);
        try (LobbyConsole lobby = new LobbyConsole(workingDirectory, null, null, "PkCheck")) {
            // The player stands on the spare plate while setting checkpoint 2 of the course named
            // lobby, and only the reload puts it in use; the step onto checkpoint 1 that follows
            // comes with no run started.
            String out = lobby.run("join PkCheck op", "tick 60", "move PkCheck 17.5 99 10.5", "as PkCheck parkourconfig lobby checkpoint 2",
                    "as PkCheck parkourconfig reload", "move PkCheck 15.5 99 10.5", "tick", "move PkCheck 12 99 12", "tick 10");
            assertTrue(out.contains("[PkCheck] Error ▏ This is the parkour checkpoint! Go to the start to start this parkour."), out);

            // Each plate is stepped on, then left for 10 ticks.
            out = lobby.run("move PkCheck 10.5 99 10.5", "tick", "move PkCheck 12 99 12", "tick 10",
                    "move PkCheck 17.5 99 10.5", "tick", "move PkCheck 12 99 12", "tick 10");
            // The run began at 10.5 and went straight to the plate at 17.5, skipping checkpoint 1
            // at 15.5.
            assertTrue(out.contains("[PkCheck] PARKOUR ➟ You missed out on the previous checkpoint. Make sure you walk on every checkpoint."), out);
            out = lobby.run("move PkCheck 20.5 99 10.5", "tick", "move PkCheck 12 99 12", "tick 10");
            assertTrue(out.contains("[PkCheck] PARKOUR ➟ You missed out on some checkpoints. You can only finish the parkour when you have "
                    + "reached all 2 checkpoints!"), out);
            out = lobby.run("move PkCheck 15.5 99 10.5", "tick", "move PkCheck 12 99 12", "tick 10",
                    "move PkCheck 17.5 99 10.5", "tick", "move PkCheck 12 99 12", "tick 10");
            assertTrue(out.contains("[PkCheck] PARKOUR ➟ Checkpoint 1 has been reached."), out);
            assertTrue(out.contains("[PkCheck] PARKOUR ➟ Checkpoint 2 has been reached."), out);
            // Checkpoint 1 is stepped on again after 2, which is refused, yet the end then
            // completes because both were reached.
            out = lobby.run("move PkCheck 15.5 99 10.5", "tick", "move PkCheck 12 99 12", "tick 10",
                    "move PkCheck 20.5 99 10.5", "tick");
            assertTrue(out.contains("[PkCheck] PARKOUR ➟ This is previous checkpoint. You need to go in different direction in order to finish."), out);
            assertTrue(out.contains("[PkCheck] PARKOUR ➟ You completed the parkour in "), out);
            assertFalse(out.contains("missed out"), out);
        }
    }
}
