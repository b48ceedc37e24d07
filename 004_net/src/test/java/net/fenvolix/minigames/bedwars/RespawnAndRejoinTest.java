/*
 * Starts a match in which P1 kills P2 with ten hits while P2's bed still stands. The test checks
 * for a death title, spectator mode and no elimination. After a real-time wait, P2 is back in
 * survival at its team spawn with a wooden sword. P3, P2's teammate, then quits and rejoins and
 * arrives at the same spawn wearing its team's boots.
 */
package net.fenvolix.minigames.bedwars;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class RespawnAndRejoinTest {

    @TempDir
    File workingDirectory;

    @Test
    void withTheBedAliveAKilledPlayerRespawnsAndAQuitterRejoinsHisTeam() throws Exception {
        try (BedWarsConsole game = new BedWarsConsole(workingDirectory, BedWarsConsole.MAP, "P1", "P2", "P3", "P4")) {
            // start() returns the x of the enemy bed, and its sign is used below to pick the
            // expected spawn and team.
            int enemyBed = game.start();
            StringBuilder lines = new StringBuilder("move P1 0 99 0\nmove P2 1 99 0\nhold P1 0\n");
            for (int i = 0; i < 10; i++) lines.append("hit P1 P2\ntick 1\n");
            String out = game.run((lines + "tick 2\nlook P2").split("\n"));
            assertTrue(out.contains("[P2] (title) YOU DIED"), out);
            assertTrue(out.contains("mode SPECTATOR"), out);
            // With the bed alive, the death must not count as an elimination.
            assertTrue(!out.contains("eliminated"), out);

            // The respawn is timed by the clock: 5.5 seconds.
            out = game.run("wait 6", "look P2");
            // P2 is on the enemy team, so it spawns on the enemy bed's side: -49.5 when that bed
            // is at negative x, otherwise 50.5.
            double spawnX = enemyBed < 0 ? -49.5 : 50.5;
            assertTrue(out.contains("P2 in bedwars at " + spawnX + ", 99.0, 0.5, mode SURVIVAL, health 20.0/20.0"), out);
            assertTrue(out.contains("0: WOOD_SWORD \"Wooden Sword\""), out);

            out = game.run("quit P3", "tick 20", "join P3", "wait 6", "look P3");
            assertTrue(out.contains("[P2] P3 disconnected!") && out.contains("[P2] P3 reconnected!"), out);
            assertTrue(out.contains("P3 in bedwars at " + spawnX + ", 99.0, 0.5, mode SURVIVAL"), out);
            // A bed at negative x belongs to Blue, which matches the Red case in the rejoin test
            // where the enemy bed is at -56.
            assertTrue(out.contains("boots: LEATHER_BOOTS \"Team " + (enemyBed < 0 ? "Blue" : "Red") + " Boots\""), out);
        }
    }
}
