/*
 * Clicks one player's settings menu item by item, then checks that every toggle holds after both
 * players quit and rejoin. The first run checks the message for each disabled setting, the lobby
 * songs lore, the missing scoreboard and that SE1 no longer sees SE2. The second run finds all
 * eight items Off, the particle warning and the stored JSON, and one last click turns visibility
 * back on.
 */
package net.fenvolix.minigames.lobby;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;

import org.bukkit.entity.Player;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class SettingsTest {

    @TempDir
    File workingDirectory;

    @Test
    void theSettingsMenuTogglesEachSettingAndReadsItBackAfterARejoin() throws Exception {
        try (LobbyConsole lobby = new LobbyConsole(workingDirectory, null, null, "SE1", "SE2")) {
            // Each of the eight clicks turns one setting off; slot 16, the lobby songs, has no
            // message checked and is checked through its item's lore instead.
            String out = lobby.run("join SE1", "join SE2", "tick 100", "as SE1 settings",
                    "click SE1 10", "click SE1 11", "click SE1 12", "click SE1 13", "click SE1 15", "click SE1 16",
                    "click SE1 20", "click SE1 24", "look SE1");
            assertTrue(out.contains("[SE1] Error ▏ You disabled user visibility."), out);
            assertTrue(out.contains("[SE1] Error ▏ You disabled chat visibility."), out);
            assertTrue(out.contains("[SE1] Error ▏ You disabled your scoreboard."), out);
            assertTrue(out.contains("[SE1] Error ▏ You disabled Cowboy Gadget interactions from others."), out);
            assertTrue(out.contains("[SE1] Error ▏ You disabled Particles in lobbies."), out);
            assertTrue(out.contains("[SE1] Error ▏ You disabled seasonal unlocked lore."), out);
            assertTrue(out.contains("[SE1] Error ▏ You disabled decreased leaderboards visibility."), out);
            assertTrue(out.contains("open: \"Settings\" (45 slots)"), out);
            assertTrue(out.contains("16: JUKEBOX \"Lobby Songs\" (Toggle whenever you want / to hear songs in the lobby. / Currently: Off)"), out);
            assertFalse(out.contains("scoreboard: BedWars"), out);
            Player se1 = lobby.server.getPlayerExact("SE1");
            assertFalse(se1.canSee(lobby.server.getPlayerExact("SE2")));

            // SE2 joins back first, so the hidden check covers a player already online when SE1
            // joins.
            out = lobby.run("quit SE1", "quit SE2", "tick 20", "join SE2", "join SE1", "tick 100", "as SE1 settings", "look SE1");
            assertTrue(out.contains("[SE1] Warning ▏ We have noticed you disabled particle effects."), out);
            for (String icon : new String[] {"10: EYE_OF_ENDER", "11: EMPTY_MAP", "12: BOOK", "13: SADDLE", "15: BLAZE_POWDER",
                    "16: JUKEBOX", "20: PAPER", "24: ITEM_FRAME \"Low FPS mode\""}) {
                // (?s) lets .* span lines while [^\n]* keeps "Currently: Off)" on the same line as
                // the slot's icon, e.g. "  10: EYE_OF_ENDER ... Currently: Off)".
                assertTrue(out.matches("(?s).*  " + icon + "[^\n]*Currently: Off\\).*"), icon + "\n" + out);
            }
            assertFalse(out.contains("scoreboard: BedWars"), out);
            assertFalse(lobby.server.getPlayerExact("SE1").canSee(lobby.server.getPlayerExact("SE2")));
            String settings = LobbyConsole.query("SELECT settings FROM games_lobby WHERE user_id = (SELECT id FROM users WHERE username = 'SE1')");
            // The stored list holds setting 15 as a typed Boolean false and has no entry with id
            // 12.
            assertTrue(settings.contains("{\"id\":15,\"value\":false,\"class\":\"Boolean\"}"), settings);
            assertFalse(settings.contains("\"id\":12"), settings);

            // Slot 10 clicked again turns user visibility back on, and SE1 sees SE2 once more.
            out = lobby.run("click SE1 10", "look SE1");
            assertTrue(out.contains("[SE1] Success ▏ You enabled user visibility."), out);
            assertTrue(lobby.server.getPlayerExact("SE1").canSee(lobby.server.getPlayerExact("SE2")));
        }
    }
}
