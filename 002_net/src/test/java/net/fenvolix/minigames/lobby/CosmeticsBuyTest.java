/*
 * Walks the gem purchase of the Pokeball gadget: the gadget list, the confirmation menu, the buy,
 * and then activating and deactivating it into hotbar slot 5. It also checks that a short balance
 * or a decline leaves gems and cosmetics unchanged. Both tests share one console. Each quits and
 * ticks before reading games_lobby through row, so the stored columns reflect the whole session.
 */
package net.fenvolix.minigames.lobby;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class CosmeticsBuyTest {

    @TempDir
    static File workingDirectory;

    private static LobbyConsole lobby;

    @BeforeAll
    static void start() throws Exception {
        lobby = new LobbyConsole(workingDirectory, null, null, "CBuy1", "CBuy2");
    }

    @AfterAll
    static void stop() {
        lobby.close();
    }

    /**
     * Reads one games_lobby column for a username. The column name is spliced into the SQL text,
     * so only fixed names from this class are passed.
     */
    private static String row(String column, String name) throws Exception {
        return LobbyConsole.query("SELECT " + column + " FROM games_lobby WHERE user_id = (SELECT id FROM users WHERE username = ?)", name);
    }

    @Test
    void gemsBuyThePokeballWhichIsActivatedIntoTheGadgetSlotAndDeactivated() throws Exception {
        LobbyConsole.update("INSERT INTO games_lobby (user_id, gems) SELECT id, 1200 FROM users WHERE username = 'CBuy1'");
        // Hotbar slot 7 opens the Cosmetics overview, and slot 13 there is Gadgets. 1200 gems
        // covers the 1000-gem price.
        String out = lobby.run("join CBuy1", "tick 40", "hold CBuy1 7", "use CBuy1", "click CBuy1 13", "look CBuy1");
        assertTrue(out.contains("10: INK_SACK \"Pokeball\" (Click to buy this cosmetic for 1000 Gems.)"), out);

        // Clicking an unowned item opens a confirmation menu rather than buying at once.
        out = lobby.run("click CBuy1 10", "look CBuy1");
        assertTrue(out.contains("open: \"Buy Pokeball\" (27 slots)"), out);
        // Slot 11 of the confirmation menu confirms the purchase.
        out = lobby.run("click CBuy1 11", "look CBuy1");
        assertTrue(out.contains("[CBuy1] Success ▏ You bought Pokeball for 1000 Gems."), out);
        assertTrue(out.contains("10: SKULL_ITEM \"Pokeball\" (Click to activate this gadget)"), out);

        // Clicking an owned gadget toggles it. Activation places it in hotbar slot 5 and marks the
        // menu item with durability 1.
        out = lobby.run("click CBuy1 10", "look CBuy1");
        assertTrue(out.contains("[CBuy1] Success ▏ You activated the Pokeball"), out);
        assertTrue(out.contains("5: SKULL_ITEM \"Pokeball\" (Right click to use)"), out);
        assertTrue(out.contains("10: SKULL_ITEM \"Pokeball\" (Click to deactivate this gadget) [DURABILITY 1]"), out);

        out = lobby.run("click CBuy1 10", "look CBuy1");
        assertTrue(out.contains("[CBuy1] Error ▏ You disabled the Pokeball"), out);
        assertFalse(out.contains("5: SKULL_ITEM"), out);

        // The final click reactivates the gadget, so activeGadget is stored as 1005. Gems end at
        // 1200 − 1000 = 200.
        lobby.run("click CBuy1 10", "quit CBuy1", "tick 20");
        assertEquals("200", row("gems", "CBuy1"));
        assertTrue(row("cosmetics", "CBuy1").contains("\"1005\":"));
        assertEquals("1005", row("activeGadget", "CBuy1"));
    }

    @Test
    void tooFewGemsOrADeclineBuyNothing() throws Exception {
        // 999 gems is exactly one short of the 1000 price, so the confirm click must fail.
        LobbyConsole.update("INSERT INTO games_lobby (user_id, gems) SELECT id, 999 FROM users WHERE username = 'CBuy2'");
        String out = lobby.run("join CBuy2", "tick 40", "hold CBuy2 7", "use CBuy2", "click CBuy2 13", "click CBuy2 10", "click CBuy2 11", "look CBuy2");
        assertTrue(out.contains("[CBuy2] Error ▏ You don't have enough Gems to buy this."), out);
        assertTrue(out.contains("open: \"Buy Pokeball\""), out);

        // Slot 15 declines the purchase and returns to the gadget list, where the Pokeball is
        // still offered for sale.
        out = lobby.run("click CBuy2 15", "look CBuy2");
        assertTrue(out.contains("10: INK_SACK \"Pokeball\" (Click to buy this cosmetic for 1000 Gems.)"), out);
        lobby.run("quit CBuy2", "tick 20");
        assertEquals("999", row("gems", "CBuy2"));
        // "{}" is the empty cosmetics map, so nothing was granted.
        assertEquals("{}", row("cosmetics", "CBuy2"));
    }
}
