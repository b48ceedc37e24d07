/*
 * End-to-end run of a two-player normal game. A player without a skywars_global row is kicked, and
 * the lobby shows joins, the vote paper and glass cages. The countdown starts the game and clears
 * the cages, and the mid chest keeps its first contents. Twenty hits let P1 kill P2 and win, and
 * P1 is then sent back to the lobby.
 */
package net.fenvolix.minigames.skywars;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class NormalGameTest {

    @TempDir
    File workingDirectory;

    @Test
    void playersWaitInCagesTheCountdownStartsTheGameChestsFillOnceAndTheLastPlayerWins() throws Exception {
        try (SkyWarsConsole game = new SkyWarsConsole(workingDirectory, "NORMAL", "P1", "P2")) {
            // Deletes NoRow's stats row so its join must be refused; P1 and P2 keep the rows the
            // console created.
            SkyWarsConsole.update("DELETE g FROM skywars_global g JOIN users u ON u.id = g.user_id WHERE u.username = ?", "NoRow");
            String out = game.run("join NoRow", "join P1 op", "join P2", "tick 5", "look P1", "look world");
            assertTrue(out.contains("[NoRow] kicked: You need to join SkyWars lobby before playing a game."), out);
            assertTrue(out.contains("[P1] SkyWars ❖ P2 has joined the game! (2/2)"), out);
            assertTrue(out.contains("2: PAPER \"Vote (Right Click)\""), out);
            // The spawns sit at block x 30 and -30, y 100, so glass at y 102 is each cage's roof.
            assertTrue(out.contains("-30 102 0: GLASS") && out.contains("30 102 0: GLASS"), out);

            out = game.run("tick 1300", "look world");
            assertTrue(out.contains("[P1] SkyWars ❖ The game starts in 60 seconds!"), out);
            assertTrue(out.contains("[P1] SkyWars ❖ The game will be played in Normal mode."), out);
            // No GLASS line left means both cages are gone once the game starts.
            assertFalse(out.contains(": GLASS"), out);

            // The mid chest fills at its first opening; opened again it is not filled again.
            out = game.run("open P1 0 99 2", "look P1");
            // The first listing, from the chest's open header up to the scoreboard, must hold at
            // least one item line, and the second opening must show it unchanged.
            String first = out.substring(out.indexOf("open: \"Chest\""), out.indexOf("scoreboard:"));
            assertTrue(first.matches("(?s).*\\n  \\d+: .*"), out);
            out = game.run("open P1 0 99 2", "look P1");
            assertTrue(out.contains(first), out);

            StringBuilder hits = new StringBuilder("move P1 0 100 0\nmove P2 1 100 0\n");
            // Twenty hits one tick apart, with 40 ticks more for the death and the win to be
            // processed.
            for (int i = 0; i < 20; i++) hits.append("hit P1 P2\ntick 1\n");
            out = game.run((hits + "tick 40").split("\n"));
            assertTrue(out.contains("[P1] P2 was killed by P1"), out);
            assertTrue(out.contains("Winner - P1"), out);
            assertTrue(out.contains("#1 Killer [RANK_4] P1 ▪ 1"), out);

            // Within 400 ticks of the win, P1 is sent to the lobby server.
            out = game.run("tick 400");
            assertTrue(out.contains("[P1] Sending you to skywars (LOBBY)"), out);
        }
    }
}
