/*
 * Checks that a Pokeball stored as owned and active sits in hotbar slot 5 on join and spawns an
 * armor stand when used. A second use is refused with a cooldown message, and the stand disappears
 * after further ticks.
 */
package net.fenvolix.minigames.lobby;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class CosmeticsPokeballTest {

    @TempDir
    File workingDirectory;

    @Test
    void theActivePokeballIsCastFromItsSlotAndCoolsDown() throws Exception {
        try (LobbyConsole lobby = new LobbyConsole(workingDirectory, null, null, "CPoke1")) {
            // Owning 1005 and storing it as activeGadget is what puts the gadget into slot 5.
            LobbyConsole.update("INSERT INTO games_lobby (user_id, cosmetics, activeGadget) SELECT id, '{\"1005\":1}', 1005 FROM users WHERE username = 'CPoke1'");
            String out = lobby.run("join CPoke1", "tick 40", "look CPoke1");
            assertTrue(out.contains("5: SKULL_ITEM \"Pokeball\" (Right click to use)"), out);

            out = lobby.run("hold CPoke1 5", "use CPoke1", "tick 30", "look world");
            assertTrue(out.contains("[CPoke1] I choose you, "), out);
            assertTrue(out.contains("ARMOR_STAND at "), out);

            out = lobby.run("use CPoke1");
            // The pattern accepts 10 to 15 seconds, so the check does not depend on the exact
            // remaining time after the 30 ticks.
            assertTrue(out.matches("(?s).*\\[CPoke1] Error ▏ You can use this gadget again in 1[0-5] seconds\\..*"), out);

            // Two hundred more ticks must be enough for the spawned armor stand to be removed.
            out = lobby.run("tick 200", "look world");
            assertFalse(out.contains("ARMOR_STAND at "), out);
        }
    }
}
