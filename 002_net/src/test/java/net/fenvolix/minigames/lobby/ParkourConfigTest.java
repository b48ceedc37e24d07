/*
 * Checks the guards of the parkourconfig command: it is refused to a player who is not an
 * operator, a checkpoint number must be given and be a number, and a course with a name and a
 * start but no end is left out when the courses are reloaded.
 */
package net.fenvolix.minigames.lobby;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ParkourConfigTest {

    @TempDir
    File workingDirectory;

    @Test
    void wrongConfigLinesAreRefusedAndACourseWithoutAnEndIsNotLoaded() throws Exception {
        try (LobbyConsole lobby = new LobbyConsole(workingDirectory, null, null, "PkConf", "PkConfOp")) {
            String out = lobby.run("join PkConf", "join PkConfOp op", "tick 5", "as PkConf parkourconfig reload",
                    "as PkConfOp parkourconfig three checkpoint x", "as PkConfOp parkourconfig three checkpoint");
            assertTrue(out.contains("[PkConf] I'm sorry, but you do not have permission to perform this command."), out);
            assertFalse(out.contains("[PkConf] Success"), out);
            assertTrue(out.contains("[PkConfOp] Error ▏ x is not a number."), out);
            // With the number missing, the usage line is sent instead.
            assertTrue(out.contains("[PkConfOp] /parkourconfig <id> checkpoint <number> - the plate you stand on, numbered from 1"), out);

            out = lobby.run("as PkConfOp parkourconfig three name Third", "move PkConfOp 30.5 99 0.5", "as PkConfOp parkourconfig three start",
                    "as PkConfOp parkourconfig reload", "as PkConfOp parkour");
            // Only the shipped course counts: course three has no end, so it is not loaded and the
            // parkour list has no Third.
            assertTrue(out.contains("[PkConfOp] Success ▏ Loaded 1 parkours."), out);
            assertTrue(out.contains("[PkConfOp]  - Lobby No score."), out);
            assertFalse(out.contains(" - Third"), out);
        }
    }
}
