/*
 * Runs the admin /hg subcommands, the lowfpsmode toggle and the store aliases, and checks each
 * reply by its player prefix. The game state is checked twice: once in the lobby, and once after
 * skiptimer has started the game.
 */
package net.fenvolix.minigames.halloween;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class CommandsTest {

    @TempDir
    File workingDirectory;

    @Test
    void hgHelpServerStateLowFpsModeAndStoreLink() throws Exception {
        try (GameConsole game = new GameConsole(workingDirectory)) {
            // Plain "hg" prints the help list. The guest's "hg state" is refused for lack of
            // permission, so no state line appears for them.
            String out = game.run("join P2Admin op", "join P2Guest", "tick 2",
                    "as P2Admin hg", "as P2Admin hg server", "as P2Admin hg state", "as P2Guest hg state");
            assertTrue(out.contains("[P2Admin]   * /hg maxtier » Give everyone max tier equipment"), out);
            assertTrue(out.contains("[P2Admin] This game starts with 2/50 players"), out);
            assertTrue(out.contains("[P2Admin] Current game state is IN_LOBBY and join state CAN_PLAY"), out);
            assertTrue(out.contains("[P2Guest] I'm sorry, but you do not have permission to perform this command."), out);
            assertFalse(out.contains("[P2Guest] Current game state"), out);

            // Each lowfpsmode call flips the mode: the first call enables it and the second
            // disables it, and the disable is reported with the Error prefix.
            out = game.run("as P2Guest lowfpsmode", "as P2Guest lowfpsmode");
            assertTrue(out.contains("[P2Guest] Success ▏ You enabled Low FPS mode."), out);
            assertTrue(out.contains("[P2Guest] Error ▏ You disabled Low FPS mode."), out);

            // buy and shop both answer with the store message and a clickable line, and neither
            // falls through to an unknown command.
            out = game.run("as P2Guest buy", "as P2Guest shop");
            assertTrue(out.contains("[P2Guest] FenvolixNetwork ▏ Visit our store at store.games.example"), out);
            assertTrue(out.contains("[P2Guest]   ❖ Click here to open"), out);
            assertFalse(out.contains("Unknown command"), out);

            // 320 ticks after skiptimer the game is running, so the join state changes to
            // spectating only.
            out = game.run("as P2Admin hg skiptimer", "tick 320", "as P2Admin hg state");
            assertTrue(out.contains("[P2Admin] Current game state is IN_GAME and join state CAN_SPECTATE"), out);
        }
    }
}
