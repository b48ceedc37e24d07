/*
 * Loads stored settings that are partly malformed and checks what the lobby keeps and saves. ST1's
 * list mixes untyped entries, an unknown id, a value of the wrong class and integers that are
 * saved back as 0; ST2's JSON is cut off. After the join the test reads the menu, the messages and
 * visibility, and after the quit it reads the saved rows.
 */
package net.fenvolix.minigames.lobby;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class StoredSettingsTest {

    @TempDir
    File workingDirectory;

    @Test
    void storedSettingsOfOldFormatsUnknownEntriesAndBadJsonStillLoad() throws Exception {
        try (LobbyConsole lobby = new LobbyConsole(workingDirectory, null, null, "ST1", "ST2")) {
            // An untyped toggle, an unknown id, an unknown class, an untyped join message and a typed sort order; then bad JSON.
            LobbyConsole.update("INSERT INTO games_lobby (user_id, settings) SELECT id, ? FROM users WHERE username = 'ST1'",
                    "[{\"id\":0,\"value\":false},{\"id\":99,\"value\":true},{\"id\":5,\"value\":\"x\",\"class\":\"String\"},"
                            + "{\"id\":11,\"value\":3},{\"id\":8,\"value\":4,\"class\":\"Integer\"}]");
            LobbyConsole.update("INSERT INTO games_lobby (user_id, settings) SELECT id, ? FROM users WHERE username = 'ST2'", "[{\"id\":0");
            // One click on slot 19 changes the sort order, and the message names rarity as the new
            // sort.
            String out = lobby.run("join ST1", "join ST2", "tick 100", "as ST1 settings", "click ST1 19", "look ST1");
            // The untyped false under id 0 loads as a Boolean, so visibility reads Off and ST1
            // cannot see ST2.
            assertTrue(out.contains("10: EYE_OF_ENDER \"Player visibility\" (Toggle whenever you want / to see players. / Currently: Off)"), out);
            assertTrue(out.contains("particles at all!)"), out);
            // The String value under id 5 is not taken as a setting, so particles stay on and no
            // warning is sent.
            assertFalse(out.contains("disabled particle effects"), out);
            assertTrue(out.contains("[ST1] Success ▏ Cosmetics are now sorted by rarity."), out);
            assertFalse(lobby.server.getPlayerExact("ST1").canSee(lobby.server.getPlayerExact("ST2")));

            out = lobby.run("as ST2 settings", "look ST2");
            // ST2's broken JSON does not stop its join: it stands at the spawn and its Settings
            // menu opens, but no item shows a Currently line.
            assertTrue(out.contains("ST2 in lobby at 0.5, 99.0, 0.5, mode ADVENTURE"), out);
            assertTrue(out.contains("open: \"Settings\" (45 slots)"), out);
            assertFalse(out.contains("Currently:"), out);

            lobby.run("quit ST1", "quit ST2", "tick 20");
            String settings = LobbyConsole.query("SELECT settings FROM games_lobby WHERE user_id = (SELECT id FROM users WHERE username = 'ST1')");
            // On save, id 0 gains its Boolean class, ids 11 and 8 are written as 0, the unknown id
            // 99 and the mistyped id 5 are dropped, and ST2's settings are saved as an empty list.
            assertTrue(settings.contains("{\"id\":0,\"value\":false,\"class\":\"Boolean\"}"), settings);
            assertTrue(settings.contains("{\"id\":11,\"value\":0,\"class\":\"Integer\"}"), settings);
            assertTrue(settings.contains("{\"id\":8,\"value\":0,\"class\":\"Integer\"}"), settings);
            assertFalse(settings.contains("\"id\":99") || settings.contains("\"id\":5,"), settings);
            assertEquals("[]", LobbyConsole.query("SELECT settings FROM games_lobby WHERE user_id = (SELECT id FROM users WHERE username = 'ST2')"));
        }
    }
}
