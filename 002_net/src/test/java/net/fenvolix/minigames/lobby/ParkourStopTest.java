/*
 * Checks three ways a run on the shipped course ends early: flight that the join gives while the
 * run is going, the parkour command teleporting the player mid-run, and /stopparkour. Each of them
 * brings back the lobby hotbar, and a second /stopparkour is refused.
 */
package net.fenvolix.minigames.lobby;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ParkourStopTest {

    @TempDir
    File workingDirectory;

    @Test
    void flyingTeleportingOffThePlatesAndStopparkourEndTheRun() throws Exception {
        LobbyConsole.write(new File(workingDirectory, "lobby/blocks.txt"), ParkourStartTest.PLATES);
        try (LobbyConsole lobby = new LobbyConsole(workingDirectory, null, null, "PkStop")) {
            // A donator starts before the flight the join gives them 20 ticks later.
            String out = lobby.run("lp user PkStop permission set group.rank_4", "join PkStop", "tick 5", "move PkStop 10.5 99 10.5",
                    "tick", "move PkStop 12 99 12", "tick 30", "look PkStop");
            assertTrue(out.contains("[PkStop] If you want to leave the parkour type /stopparkour."), out);
            // The run started at tick 5 and the flight came at tick 20, so the run is ended by it.
            assertTrue(out.contains("[PkStop] You cannot complete parkour with fly. Use /fly to disable flight."), out);
            assertTrue(out.contains("inventory:\n  1: SKULL_ITEM \"My Profile (Right Click)\"\n"), out);

            out = lobby.run("move PkStop 10.5 99 10.5", "tick", "move PkStop 12 99 12", "tick 10", "as PkStop parkour lobby", "look PkStop");
            assertTrue(out.contains("[PkStop] Success ▏ You left the parkour. Teleporting will automatically cancel the parkour!"), out);
            // The teleport lands on the course's start point, 10.5, 99, 9.5, and cancels the run.
            assertTrue(out.contains("PkStop in lobby at 10.5, 99.0, 9.5"), out);
            assertTrue(out.contains("inventory:\n  1: SKULL_ITEM \"My Profile (Right Click)\"\n"), out);

            out = lobby.run("move PkStop 10.5 99 10.5", "tick", "move PkStop 12 99 12", "tick 10", "as PkStop stopparkour", "look PkStop",
                    "as PkStop stopparkour");
            // The line break right after the message keeps this from matching the longer message
            // of the teleport above.
            assertTrue(out.contains("[PkStop] Success ▏ You left the parkour.\n"), out);
            assertTrue(out.contains("inventory:\n  1: SKULL_ITEM \"My Profile (Right Click)\"\n"), out);
            assertTrue(out.contains("[PkStop] Error ▏ You are not doing a parkour."), out);
        }
    }
}
