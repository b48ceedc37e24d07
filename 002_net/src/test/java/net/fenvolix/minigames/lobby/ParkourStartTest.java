package net.fenvolix.minigames.lobby;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ParkourStartTest {

    /**
     * The lobby world's plates (its blocks.txt): the shipped parkour.yml's course (start 10 99 10,
     * checkpoint 15 99 10, end 20 99 10), a spare iron plate at 17 99 10 and, at z 0, the plates
     * of a second course (start 30, checkpoint 33, end 40).
     */
    static final String PLATES = "10 99 10 GOLD_PLATE 0\n15 99 10 IRON_PLATE 0\n17 99 10 IRON_PLATE 0\n20 99 10 GOLD_PLATE 0\n"
            + "30 99 0 GOLD_PLATE 0\n33 99 0 IRON_PLATE 0\n40 99 0 GOLD_PLATE 0\n";

    @TempDir
    File workingDirectory;

    @Test
    void standingOnTheStartPlateStartsTheRunOnceWithTheParkourHotbar() throws Exception {
        LobbyConsole.write(new File(workingDirectory, "lobby/blocks.txt"), PLATES);
        try (LobbyConsole lobby = new LobbyConsole(workingDirectory, null, null, "PkStart")) {
            String out = lobby.run("join PkStart", "tick 60", "move PkStart 10.5 99 10.5", "tick 20", "look PkStart");
            // The split with -1 counts every occurrence. Across 20 ticks on the start plate, the
            // run starts only once.
            assertEquals(1, out.split("\\[PkStart] If you want to leave the parkour type /stopparkour\\.", -1).length - 1, out);
            assertTrue(out.contains("[PkStart] (action bar) PARKOUR ➟ BEST TIME: No score. ♦ ATTEMPT: 00:00"), out);
            // The parkour hotbar fills slots 1, 2 and 6, and slot 2 is held.
            assertTrue(out.contains("held slot 2\ninventory:\n  1: ARROW \"Teleport Checkpoint (Click)\"\n"
                    + "  2: PRISMARINE_SHARD \"Go to start (Click)\"\n  6: BARRIER \"Quit Parkour (Click)\"\n"), out);

            // Back on the start plate mid-run, after a checkpoint: the run starts again from there.
            out = lobby.run("move PkStart 13 99 10", "tick 10", "move PkStart 15.5 99 10.5", "tick", "move PkStart 13 99 10", "tick 10",
                    "move PkStart 10.5 99 10.5", "tick", "move PkStart 13 99 10", "tick 10", "move PkStart 20.5 99 10.5", "tick");
            // Checkpoint 1 is reached before the run restarts on the start plate.
            int checkpoint = out.indexOf("[PkStart] PARKOUR ➟ Checkpoint 1 has been reached.");
            assertTrue(checkpoint >= 0 && checkpoint < out.indexOf("[PkStart] If you want to leave"), out);
            // The end is refused after the restart, so the restart cleared checkpoint 1.
            assertTrue(out.contains("[PkStart] PARKOUR ➟ You missed out on some checkpoints."), out);
        }
    }
}
