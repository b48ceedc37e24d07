/*
 * Starts the game server in a fresh temporary directory and joins two players. It checks that each
 * join is broadcast with a running count against the 70-player cap, that the exit bed sits in slot
 * 8, that the scoreboard shows the count, and that a quit is announced.
 */
package net.fenvolix.minigames.halloween;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class JoinTest {

    @TempDir
    File workingDirectory;

    @Test
    void joiningPlayersAreAnnouncedCountedAndGetTheLobbyBoardAndExitItem() throws Exception {
        try (GameConsole game = new GameConsole(workingDirectory)) {
            // The three ticks let the scheduled lobby setup run before the second player's
            // inventory and scoreboard are read.
            String out = game.run("join Steve", "join Alex", "tick 3", "look Alex");
            assertTrue(out.contains("[Steve] Eggsplosion ❖ Steve has joined the game! (1/70)"), out);
            assertTrue(out.contains("[Steve] Eggsplosion ❖ Alex has joined the game! (2/70)"), out);
            assertTrue(out.contains("8: BED \"Exit to lobby (Right Click)\""), out);
            assertTrue(out.contains("Players: 2/70"), out);

            out = game.run("quit Alex", "tick 3");
            assertTrue(out.contains("[Steve] Alex left the game."), out);
        }
    }
}
