/*
 * Two players look at the loot box block's hologram. BH1 holds 2 queued boxes and BH2 holds none,
 * and each player's count line shows their own number. While BH1 opens a box, BH2 does not see the
 * title, and a second opener is refused. After the opening ends, both players see the title again
 * with the updated counts.
 */
package net.fenvolix.minigames.lobby;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The loot box block's hologram counts each player's own boxes; it is hidden from everyone while
 * a box opens there, the block above or below counting as the box, and comes back with the count.
 */
class LootBoxHologramTest {

    /**
     * The title sits at y 100.0 and each player's count line sits just below it at 99.8.
     */
    private static final String TITLE = "ARMOR_STAND \"Loot Boxes\" at 3.5, 100.0, 3.5";

    @TempDir
    File workingDirectory;

    @Test
    void eachSeesTheirCountWhichIsHiddenWhileABoxOpensThere() throws Exception {
        try (LobbyConsole lobby = new LobbyConsole(workingDirectory, LootBoxOpenTest.CONFIG, null, "BH1", "BH2")) {
            LootBoxOpenTest.queue("BH1", "{\"type\":\"lootbox\",\"content\":{\"amount\":2,\"rarity\":\"TIER_2\"}}");
            String out = lobby.run("join BH1", "join BH2", "tick 30", "look BH1");
            assertTrue(out.contains("ARMOR_STAND \"You have 2 Loot Boxes\" at 3.5, 99.8, 3.5"), out);
            out = lobby.run("look BH2");
            assertTrue(out.contains("ARMOR_STAND \"You have 0 Loot Boxes\" at 3.5, 99.8, 3.5"), out);

            // BH1 opens from the block at y 100, one above the y 99 used elsewhere; BH2's look is
            // checked while that box is opening.
            out = lobby.run("open BH1 3 100 3", "click BH1 0", "click BH1 11", "tick 5", "look BH2");
            assertFalse(out.contains(TITLE), out);
            // BH2 is refused because another player is opening, and BH1 because the box being
            // opened is its own.
            out = lobby.run("open BH2 3 99 3", "open BH1 3 99 3");
            assertTrue(out.contains("[BH2] Error ▏ Someone is already opening a Loot Box, please wait for the current one to be finished."), out);
            assertTrue(out.contains("[BH1] Error ▏ You are already opening a Loot Box, please wait for the current one to be finished."), out);

            // 40 ticks let the opening end, so BH1's count falls from 2 to 1 and the title is
            // back.
            out = lobby.run("tick 40", "look BH1");
            assertTrue(out.contains(TITLE) && out.contains("ARMOR_STAND \"You have 1 Loot Boxes\" at 3.5, 99.8, 3.5"), out);
            out = lobby.run("look BH2");
            assertTrue(out.contains(TITLE) && out.contains("ARMOR_STAND \"You have 0 Loot Boxes\" at 3.5, 99.8, 3.5"), out);
        }
    }
}
