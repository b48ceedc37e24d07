/*
 * Starts a server with no map config and lets an operator walk to each point and run the /bw setup
 * commands. It then reads config.yml back from the plug-in folder. The check covers the saved
 * spawn, lobby box, team spawn, bed, shop, upgrade and generator entries, and also that an unknown
 * team name is refused.
 */
package net.fenvolix.minigames.bedwars;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Files;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class MapSetupTest {

    @TempDir
    File workingDirectory;

    @Test
    void setupCommandsSaveEveryLocationIncludingLobbyBoxesAndTeamGenerators() throws Exception {
        try (BedWarsConsole game = new BedWarsConsole(workingDirectory, null, "Admin")) {
            // Each setup command takes its location from the move just before it. purple is not
            // accepted as a team name and must give the invalid team message.
            String out = game.run("join Admin op", "tick 2", "move Admin 0 99 0", "as Admin bw setspawn",
                    "move Admin -5 99 -5", "as Admin bw setlobby 1", "move Admin 50 99 0", "as Admin bw setrespawn red",
                    "move Admin 56 99 0", "as Admin bw setbed red", "move Admin 50 99 6", "as Admin bw setshop red",
                    "move Admin 50 99 -6", "as Admin bw setupgrade red", "move Admin 53 99 0", "as Admin bw setgen main red",
                    "move Admin 0 99 30", "as Admin bw setgen diamond", "as Admin bw setbed purple");
            assertTrue(out.contains("[Admin] Fenvolix ▏ successfully set generator MAIN for team RED"), out);
            assertTrue(out.contains("Oops! Invalid team name."), out);

            String config = Files.readString(new File(workingDirectory, "plugins/FenvolixBedWars/config.yml").toPath());
            // The spawn, respawn, shop and upgrade entries are saved at the block centre, so 50 99
            // -6 becomes 50.5,99.0,-5.5. The lobby box and bed entries keep the block corner.
            assertTrue(config.contains("mainSpawn: bedwars,0.5,99.0,0.5"), config);
            assertTrue(config.contains("box1: bedwars,-5.0,99.0,-5.0"), config);
            assertTrue(config.contains("general: bedwars,50.5,99.0,0.5"), config);
            assertTrue(config.contains("bed: bedwars,56.0,99.0,0.0"), config);
            assertTrue(config.contains("shops:\n  '1': bedwars,50.5,99.0,6.5"), config);
            assertTrue(config.contains("upgrades:\n  '1': bedwars,50.5,99.0,-5.5"), config);
            // The red team is written as team 1.
            assertTrue(config.contains("type: MAIN\n    team: 1"), config);
            assertTrue(config.contains("type: DIAMOND"), config);
        }
    }
}
