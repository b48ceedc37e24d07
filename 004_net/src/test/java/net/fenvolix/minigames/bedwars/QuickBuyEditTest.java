/*
 * Drives a four-player BedWars match through the console. Shift-right-clicking a shop item puts it
 * into a chosen quick-buy slot, and shift-right-clicking a quick-buy slot empties it. The player
 * then quits and rejoins, and the test reads the shop again to check that both edits were kept.
 */
package net.fenvolix.minigames.bedwars;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class QuickBuyEditTest {

    @TempDir
    File workingDirectory;

    @Test
    void aShiftRightClickAddsAShopItemToQuickBuyAndRemovesAQuickBuySlotKeptAfterARejoin() throws Exception {
        try (BedWarsConsole game = new BedWarsConsole(workingDirectory, BedWarsConsole.MAP, "Qb1", "Qb2", "Qb3", "Qb4")) {
            // tick 5 lets the joins settle before the op runs skiptimer, and tick 220 then moves
            // the game clock forward before the shop is opened.
            game.run("join Qb1 op", "join Qb2", "join Qb3", "join Qb4", "tick 5", "as Qb1 bw skiptimer", "tick 220");
            // The Utility page's Bedbug (20) into quick-buy slot 43, then the Wool (19) out.
            String out = game.run("interact Qb1 6", "click Qb1 7", "click Qb1 20 shift-right", "look Qb1");
            assertTrue(out.contains("open: \"Adding to quick buy...\""), out);
            // The ticks after the quit let the server handle it before the player joins again.
            game.run("click Qb1 43", "click Qb1 19 shift-right", "quit Qb1", "tick 20");

            out = game.run("join Qb1 op", "wait 6", "interact Qb1 6", "look Qb1");
            assertTrue(out.contains("43: SNOW_BALL \"Bedbug\""), out);
            // The placeholder pane shows that the removal was stored as well as the addition.
            assertTrue(out.contains("19: STAINED_GLASS_PANE \"No item set\""), out);
        }
    }
}
