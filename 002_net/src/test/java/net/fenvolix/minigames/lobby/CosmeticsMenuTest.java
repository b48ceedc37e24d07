/*
 * Walks the Cosmetics menus with one player. Hotbar slot 7 opens a 54-slot overview whose category
 * items show unlocked counts. Category menus have 45 slots, page with slots 37 and 43, and slot 40
 * leads back to the overview.
 */
package net.fenvolix.minigames.lobby;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class CosmeticsMenuTest {

    @TempDir
    File workingDirectory;

    @Test
    void theHotbarOpensTheOverviewWhoseMenusPageAndLeadBack() throws Exception {
        try (LobbyConsole lobby = new LobbyConsole(workingDirectory, null, null, "CMenu1")) {
            String out = lobby.run("join CMenu1", "tick 40", "hold CMenu1 7", "use CMenu1", "look CMenu1");
            assertTrue(out.contains("open: \"Cosmetics\" (54 slots)"), out);
            assertTrue(out.contains("13: PISTON_BASE \"Gadgets\" (Unlocked: 0/1 / Click to open)"), out);
            assertTrue(out.contains("16: SADDLE \"Mounts\" (Unlocked: 0/3 / Click to open)"), out);
            // A fresh player already counts 2 of 55 trails as unlocked.
            assertTrue(out.contains("28: ARROW \"Projectile Trails\" (Unlocked: 2/55 / Click to open)"), out);
            assertTrue(out.contains("37: EMERALD \"Shopkeeper Skins\""), out);

            // Slot 43 turns to page two, where slot 37 offers the way back.
            out = lobby.run("click CMenu1 28", "click CMenu1 43", "look CMenu1");
            assertTrue(out.contains("open: \"Cosmetics - Projectile Trails\" (45 slots)"), out);
            assertTrue(out.contains("37: ARROW \"◀ Previous Page\""), out);
            assertTrue(out.contains("10: INK_SACK \"Rotten\""), out);
            out = lobby.run("click CMenu1 37", "look CMenu1");
            // Page one starts with the Vanilla default, and it has a Next Page button but no
            // Previous Page button.
            assertTrue(out.contains("10: BARRIER \"Vanilla\""), out);
            assertTrue(out.contains("43: ARROW \"Next Page ▶\""), out);
            assertFalse(out.contains("Previous Page"), out);

            // Slot 40 leaves the trails for the overview, and slot 11 there opens Suits.
            out = lobby.run("click CMenu1 40", "click CMenu1 11", "look CMenu1");
            assertTrue(out.contains("open: \"Cosmetics - Suits\" (45 slots)"), out);
            assertTrue(out.contains("39: BARRIER \"Remove Selected Suit\""), out);
            // The Suits menu offers a remove button in slot 39 and no submenu.
            assertFalse(out.contains("suit submenu"), out);
            out = lobby.run("click CMenu1 40", "look CMenu1");
            assertTrue(out.contains("open: \"Cosmetics\" (54 slots)"), out);
        }
    }
}
