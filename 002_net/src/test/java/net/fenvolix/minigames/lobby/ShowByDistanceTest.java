package net.fenvolix.minigames.lobby;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ShowByDistanceTest {

    /**
     * A BedWars lobby with its stats NPC beside the spawn and a loot box 20 blocks north of it.
     */
    static final String CONFIG = "statsSpawn: lobby,4.5,99.0,4.5,135.0,0.0\nboxLocations: [\"lobby,0,99,-20\"]\n";
    static final String NPC = "PLAYER \"\" at 4.5, 99.0, 4.5, health 20.0/20.0, holding BED";
    /**
     * The hologram sits one block above the box, at the centre of its block: 0, 99, -20 gives 0.5,
     * 100.0, -19.5.
     */
    static final String BOX_HOLO = "ARMOR_STAND \"Loot Boxes\" at 0.5, 100.0, -19.5";

    @TempDir
    File workingDirectory;

    @Test
    void theNpcAndTheHologramsGoOutOfRangeAndComeBack() throws Exception {
        try (LobbyConsole lobby = new LobbyConsole(workingDirectory, CONFIG, null, "N1")) {
            String out = lobby.run("join N1", "tick 40", "look N1");
            assertTrue(out.contains(NPC) && out.contains(BOX_HOLO), out);

            // 26 blocks from the NPC (shown up to 40), 50 from the box's hologram (up to 25).
            out = lobby.run("move N1 0.5 99 30.5", "tick 20", "look N1");
            assertTrue(out.contains(NPC) && !out.contains(BOX_HOLO), out);

            // 56 blocks from the NPC, past its 40, so the NPC and its stats hologram both go.
            out = lobby.run("move N1 0.5 99 60.5", "tick 20", "look N1");
            assertTrue(!out.contains(NPC) && !out.contains("Your BedWars statistics"), out);

            out = lobby.run("move N1 0.5 99 0.5", "tick 20", "look N1");
            // Back at the spawn, the NPC, its hologram and the box's hologram all come back.
            assertTrue(out.contains(NPC) && out.contains("\"Your BedWars statistics\"") && out.contains(BOX_HOLO), out);
        }
    }
}
