/*
 * Checks chat formats before and during the game. In the lobby each line carries the level, plus
 * the rank for the op, and a line starting with ! keeps its bang. During the game a plain line
 * stays with the team, and a ! line goes to everyone without the bang. A player who joins late
 * spectates, and their chat reaches spectators only.
 */
package net.fenvolix.minigames.halloween;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ChatTest {

    @TempDir
    File workingDirectory;

    @Test
    void lobbyChatShowsLevelAndRankTeamChatTakesBangForGlobalSpectatorsTalkAmongThemselves() throws Exception {
        try (GameConsole game = new GameConsole(workingDirectory)) {
            String out = game.run("join P2Op op", "join P2Mate", "join P2Team", "tick 2", "chat P2Mate hello", "chat P2Op !hi");
            assertTrue(out.contains("[P2Op] [1] P2Mate: hello"), out);
            assertTrue(out.contains("[P2Mate] [1] [RANK_4] P2Op: !hi"), out);

            // Chat is rate-limited to one line per 3 seconds for players without a rank.
            out = game.run("chat P2Mate again");
            assertTrue(out.contains("[P2Mate] Warning ▏ Please wait"), out);
            assertFalse(out.contains("P2Mate: again"), out);

            game.run("as P2Op hg skiptimer", "tick 320");
            // The late joiner arrives after the start, so they join as a spectator and their line
            // gets the [SPEC] tag.
            out = game.run("join P2Late", "tick 2", "chat P2Team in team", "chat P2Op !to all", "chat P2Late watching");
            assertTrue(out.contains("[P2Op] P2Team: in team"), out);
            assertTrue(out.contains("[P2Mate] [RANK_4] P2Op: to all"), out);
            assertTrue(out.contains("[P2Late] [SPEC] P2Late: watching"), out);
            // P2Op is in the game, so the spectator's line must not reach them.
            assertFalse(out.contains("[P2Op] [SPEC] P2Late"), out);
        }
    }
}
