/*
 * Plays one four-player game through BedWarsConsole to its end and checks what it prints at each
 * stage: P1 breaks the enemy bed, then kills P2 and P3 one after the other, and the last team
 * standing wins. Every run returns only the output printed during that run, so each assert sees
 * just its own step.
 */
package net.fenvolix.minigames.bedwars;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class FinalKillTest {

    @TempDir
    File workingDirectory;

    @Test
    void aBrokenBedMakesDeathsFinalAndTheLastTeamWinsWithTheKillersCosmetics() throws Exception {
        try (BedWarsConsole game = new BedWarsConsole(workingDirectory, BedWarsConsole.MAP, "P1", "P2", "P3", "P4")) {
            // Fire kill messages, the Candle kill effect, the Squid Launcher bed destroy effect and
            // the Spider Invasion win effect.
            BedWarsConsole.update("UPDATE bedwars_global g JOIN users u ON u.id = g.user_id SET kill_message = 13, death_effect = 224,"
                    + " bed_destroy = 603, win_effect = 27 WHERE u.username = ?", "P1");
            int enemyBed = game.start();

            // P1 stands one block north of the foot of the enemy bed and breaks it. Two ticks
            // later the world listing must no longer show a bed block at the foot.
            String out = game.run("move P1 " + enemyBed + " 99 -1", "break P1 " + enemyBed + " 99 0", "tick 2", "look world");
            assertTrue(out.contains("Bed was burnt by P1"), out);
            assertTrue(out.contains("[P2] (title) BED DESTROYED"), out);
            assertTrue(out.contains("SQUID at "), out);
            assertTrue(!out.contains("\n  " + enemyBed + " 99 0: BED_BLOCK"), out);

            StringBuilder hits = new StringBuilder();
            // There are ten hits, one per tick, and they must be enough to kill P2. Because P2's
            // bed is already broken, that death is final.
            for (int i = 0; i < 10; i++) hits.append("hit P1 P2\ntick 1\n");
            out = game.run(("move P1 0 99 0\nmove P2 1 99 0\nmove P3 1 99 0\nhold P1 0\n" + hits + "tick 2\nlook world").split("\n"));
            assertTrue(out.matches("(?s).*P2 was (fried|struck down|turned to dust|turned to ash) by P1.*"), out);
            assertTrue(out.contains("[P3] ⚠ P2 has been eliminated by P1"), out);
            // The Candle effect must leave a torch and a RIP sign at 1 99 0, where P2 died.
            assertTrue(out.contains("1 99 0: TORCH") && out.contains("\"RIP\""), out);

            // The same hits, now aimed at P3, remove the last member of that team, which ends the
            // game. The following 40 ticks give the end screens time to print.
            out = game.run(hits.toString().replace("P2", "P3").split("\n"));
            out += game.run("tick 40", "look world");
            assertTrue(out.contains("has been eliminated from the game!"), out);
            assertTrue(out.contains("Winner - " + (enemyBed < 0 ? "Red" : "Blue")), out);
            assertTrue(out.contains("#1 Killer [RANK_4] P1 ▪ 2 ▪ 2"), out);
            assertTrue(out.contains("SPIDER at "), out);

            // 400 more ticks must end the wait after the game and send P1 to the lobby.
            out = game.run("tick 400");
            assertTrue(out.contains("[P1] Sending you to bedwars (LOBBY)"), out);
        }
    }
}
