/*
 * Checks the crystal-only settings. A player without rank_4 gets one refusal per crystal option. A
 * rank_4 player can change chat color, visibility while nicked, join message and stats color, and
 * these choices are saved to games_lobby settings on quit and used again on the next join.
 */
package net.fenvolix.minigames.lobby;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class CrystalSettingsTest {

    @TempDir
    File workingDirectory;

    @Test
    void theCrystalSettingsServeACrystalPlayerAndRefuseOthers() throws Exception {
        try (LobbyConsole lobby = new LobbyConsole(workingDirectory, null, null, "CR1", "CR2")) {
            String out = lobby.run("lp user CR1 permission set group.rank_4", "join CR1", "join CR2", "tick 100",
                    "as CR2 settings", "click CR2 21", "click CR2 22", "click CR2 23", "click CR2 25", "click CR2 28", "look CR2");
            // A split with limit -1 keeps trailing empty pieces, so pieces minus one counts every
            // refusal: one for each of the 5 clicks.
            assertEquals(5, out.split("\\[CR2] Error ▏ You need a Crystal rank in order to use this feature\\.", -1).length - 1, out);
            assertTrue(out.contains("open: \"Settings\" (45 slots)"), out);

            // Slots 21, 23 and 25 toggle settings, and slot 22 opens the join message menu. Slot
            // 11 and then slot 12 pick Sparkling and then Royal, so only Royal should end up
            // marked.
            out = lobby.run("as CR1 settings", "click CR1 21", "click CR1 23", "click CR1 25", "click CR1 22",
                    "click CR1 11", "click CR1 12", "look CR1");
            assertTrue(out.contains("[CR1] Success ▏ You enabled your crystal pink chat."), out);
            assertTrue(out.contains("[CR1] Error ▏ You disabled tag visibility when nicked."), out);
            assertTrue(out.contains("[CR1] Error ▏ You disabled join messages when nicked."), out);
            assertTrue(out.contains("[CR1] Success ▏ You selected the Royal lobby join message."), out);
            // Only the chosen message is marked, however often the menu was redrawn.
            assertTrue(out.contains("10: BED \"Default\" (Click to select this join message)\n"), out);
            assertTrue(out.contains("11: NETHER_STAR \"Sparkling\" (Click to select this join message)\n"), out);
            assertTrue(out.contains("12: GOLD_HELMET \"Royal\" (You already selected this join message) [LUCK 1]"), out);

            // Slot 28 opens the stats color menu, and slot 13 is Gold.
            out = lobby.run("as CR1 settings", "click CR1 28", "click CR1 13", "look CR1");
            assertTrue(out.contains("[CR1] Success ▏ Your stats color has been set to Gold."), out);
            assertTrue(out.contains("13: INK_SACK \"Gold\" (Selected! This color is already selected) [LUCK 1]"), out);

            // CR1 rejoins so that CR2 sees the saved Royal join message and the settings menu
            // reflects the stored values.
            out = lobby.run("quit CR1", "tick 20", "join CR1", "tick 100", "as CR1 settings", "look CR1");
            assertTrue(out.contains("[CR2] ♛ Make way! [RANK_4] CR1 has arrived! ♛"), out);
            assertTrue(out.contains("Crystal Rank / Currently: On)"), out);
            String settings = LobbyConsole.query("SELECT settings FROM games_lobby WHERE user_id = (SELECT id FROM users WHERE username = 'CR1')");
            // Id 11 holds 2, matching Royal as the third join message after Default and Sparkling.
            for (String entry : new String[] {"{\"id\":10,\"value\":true,\"class\":\"Boolean\"}", "{\"id\":11,\"value\":2,\"class\":\"Integer\"}",
                    "{\"id\":12,\"value\":false,\"class\":\"Boolean\"}", "{\"id\":13,\"value\":false,\"class\":\"Boolean\"}"}) {
                assertTrue(settings.contains(entry), settings);
            }
            lobby.run("quit CR2", "tick 20");
            // CR2 changed nothing, so its stored settings are the empty list.
            assertEquals("[]", LobbyConsole.query("SELECT settings FROM games_lobby WHERE user_id = (SELECT id FROM users WHERE username = 'CR2')"));
        }
    }
}
