/*
 * Checks the three items of the parkour hotbar during runs on the shipped course. The arrow
 * returns the player to the start plate before any checkpoint and to checkpoint 1 once it is
 * reached. The shard ends the run at the course's start point, and the barrier ends it where the
 * player stands; both bring the lobby hotbar back.
 */
package net.fenvolix.minigames.lobby;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ParkourItemsTest {

    @TempDir
    File workingDirectory;

    @Test
    void theHotbarItemsTakeThePlayerToTheCheckpointOrTheStartOrEndTheRun() throws Exception {
        LobbyConsole.write(new File(workingDirectory, "lobby/blocks.txt"), ParkourStartTest.PLATES);
        try (LobbyConsole lobby = new LobbyConsole(workingDirectory, null, null, "PkItems")) {
            // Before the first checkpoint, "Teleport Checkpoint" goes back onto the start plate.
            String out = lobby.run("join PkItems", "tick 60", "move PkItems 10.5 99 10.5", "tick", "move PkItems 12 99 12", "tick 10",
                    "hold PkItems 1", "use PkItems", "tick", "look PkItems");
            assertTrue(out.contains("PkItems in lobby at 10.5, 99.0, 10.5"), out);
            assertFalse(out.contains("You left the parkour"), out);

            out = lobby.run("move PkItems 12 99 12", "tick 10", "move PkItems 15.5 99 10.5", "tick", "move PkItems 13 99 14", "tick 10",
                    "hold PkItems 1", "use PkItems", "tick", "look PkItems");
            assertTrue(out.contains("[PkItems] PARKOUR ➟ Checkpoint 1 has been reached."), out);
            assertTrue(out.contains("PkItems in lobby at 15.5, 99.0, 10.5"), out);
            // The arrow is still in slot 1, so the parkour hotbar stays after the teleport.
            assertTrue(out.contains("1: ARROW \"Teleport Checkpoint (Click)\""), out);

            // "Go to start" ends the run at the course's start point, and the lobby hotbar is back.
            out = lobby.run("move PkItems 13 99 14", "tick 10", "hold PkItems 2", "use PkItems", "tick", "look PkItems");
            // The start point, 10.5, 99, 9.5, is not the start plate at 10.5, 99, 10.5.
            assertTrue(out.contains("PkItems in lobby at 10.5, 99.0, 9.5"), out);
            assertTrue(out.contains("inventory:\n  1: SKULL_ITEM \"My Profile (Right Click)\"\n"), out);

            out = lobby.run("move PkItems 10.5 99 10.5", "tick", "move PkItems 12 99 12", "tick 10", "hold PkItems 6", "use PkItems",
                    "tick", "look PkItems", "move PkItems 20.5 99 10.5", "tick");
            // This is the message of the run just begun on the start plate; after the barrier the
            // end plate at 20.5 is refused because no run is left.
            assertTrue(out.contains("[PkItems] If you want to leave the parkour type /stopparkour."), out);
            assertTrue(out.contains("inventory:\n  1: SKULL_ITEM \"My Profile (Right Click)\"\n"), out);
            assertTrue(out.contains("[PkItems] Error ▏ This is the parkour end! Go to the start to complete this parkour."), out);
        }
    }
}
