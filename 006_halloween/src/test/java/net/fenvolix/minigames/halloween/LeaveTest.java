/*
 * Joins four players and makes three of them leave by separate routes: the leave command, the hub
 * command, and right-clicking the item held in hotbar slot 8. Each one is printed as sent to a
 * lobby and then kicked, and the player who stays sees the leave messages.
 */
package net.fenvolix.minigames.halloween;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class LeaveTest {

    @TempDir
    File workingDirectory;

    @Test
    void leaveCommandAndExitItemSendThePlayerToALobby() throws Exception {
        try (GameConsole game = new GameConsole(workingDirectory)) {
            String out = game.run("join P2Stay", "join P2Leave", "join P2Hub", "join P2Bed", "tick 2",
                    "as P2Leave leave", "as P2Hub hub", "hold P2Bed 8", "use P2Bed", "tick 2");
            assertTrue(out.contains("[P2Leave] Sending you to halloween (LOBBY)"), out);
            assertTrue(out.contains("[P2Hub] Sending you to halloween (LOBBY)"), out);
            // The slot-8 bed leads to the bedwars lobby, not the halloween one.
            assertTrue(out.contains("[P2Bed] Sending you to bedwars (LOBBY)"), out);
            assertTrue(out.contains("[P2Stay] P2Leave left the game."), out);
            assertTrue(out.contains("[P2Stay] P2Bed left the game."), out);
            // After the kicks only one entity is left in the world, the player who stayed.
            assertTrue(game.run("look world").contains("entities (1):"));
        }
    }
}
