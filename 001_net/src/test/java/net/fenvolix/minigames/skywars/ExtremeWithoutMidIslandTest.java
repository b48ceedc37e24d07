/*
 * End-to-end test that removes the midisland section from the loaded config and then plays the
 * same Extreme vote as ExtremeVoteTest. It then puts Hercules Boots on P1 directly and checks for
 * slowness, and for the absence of any Divine Drop announcement.
 */
package net.fenvolix.minigames.skywars;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;

import net.fenvolix.minigames.core.MinigameCore;
import net.fenvolix.minigames.skywars.mode.lunatic.item.effect.HerculesBoots;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ExtremeWithoutMidIslandTest {

    @TempDir
    File workingDirectory;

    /**
     * A map without mid-island corners has no Divine Drops in Extreme, but the Hercules Boots
     * still give their effects.
     */
    @Test
    void extremeOnAMapWithoutMidIslandCornersStillGivesTheBootEffects() throws Exception {
        try (SkyWarsConsole game = new SkyWarsConsole(workingDirectory, "NORMAL", "P1", "P2")) {
            // Set before any console line runs, so every later step sees the section removed.
            MinigameCore.getConfig().set("midisland", null);
            String out = game.run("join P1 op", "join P2", "tick 5", "hold P1 2", "use P1", "click P1 15", "tick 1300");
            assertTrue(out.contains("[P1] SkyWars ❖ The game will be played in Extreme mode."), out);

            // Equipped straight through the server rather than looted; tick 45 advances the game
            // before P1's effects are listed.
            game.server.getPlayerExact("P1").getInventory().setBoots(HerculesBoots.item().toItemStack());
            out = game.run("tick 45", "look P1");
            assertTrue(out.contains("effect: SLOW"), out);
            // The same 1300 ticks after which ExtremeVoteTest sees its drop must pass here with no
            // announcement.
            assertFalse(game.run("tick 1300", "look world").contains("A Divine Drop has spawned"));
        }
    }
}
