/*
 * Checks through a scripted lobby session that moving past 125 blocks out along x sends a player
 * who is not an operator back to the spawn, while an operator may go further.
 */
package net.fenvolix.minigames.lobby;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class MoveListenerTest {

    @TempDir
    File workingDirectory;

    @Test
    void aPlayer125BlocksFromTheSpawnIsSentBackButAnOperatorIsNot() throws Exception {
        try (LobbyConsole lobby = new LobbyConsole(workingDirectory, null, null, "M1", "M2")) {
            String out = lobby.run("join M1", "join M2 op", "tick 40", "move M1 124.9 99 0.5", "look M1");
            assertTrue(out.contains("M1 in lobby at 124.9, 99.0, 0.5"), out);

            // 124.9 was kept above, so the limit falls between it and 125.5.
            out = lobby.run("move M1 125.5 99 0.5", "move M2 200.5 99 0.5", "look M1", "look M2");
            assertTrue(out.contains("M1 in lobby at 0.5, 99.0, 0.5"), out);
            assertTrue(out.contains("M2 in lobby at 200.5, 99.0, 0.5"), out);
        }
    }
}
