/*
 * Checks that a hit from one player harms another only when both are set pvping, which the test
 * does by hand through their MainLobbyUser objects, and that the iron sword used keeps full
 * durability after a hit that lands.
 */
package net.fenvolix.minigames.lobby;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;

import net.fenvolix.minigames.api.user.Users;
import net.fenvolix.minigames.lobby.core.types.mainlobby.user.MainLobbyUser;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class PvpTest {

    @TempDir
    File workingDirectory;

    @Test
    void playersHurtEachOtherOnlyWhenBothArePvpingAndTheirSwordsDoNotWear() throws Exception {
        try (LobbyConsole lobby = new LobbyConsole(workingDirectory, DuckHuntTest.MAIN_LOBBY, null, "V1", "V2")) {
            lobby.run("join V1", "join V2", "tick 40", "move V2 1.5 99 0.5");
            Player attacker = lobby.server.getPlayerExact("V1");
            // The sword goes in slot 0, the slot that hold V1 0 selects below.
            attacker.getInventory().setItem(0, new ItemStack(Material.IRON_SWORD));
            // Nothing in the lobby turns PvP on: the two are set pvping by hand, one after the other.
            MainLobbyUser v1 = Users.getUser(attacker, MainLobbyUser.class);
            MainLobbyUser v2 = Users.getUser(lobby.server.getPlayerExact("V2"), MainLobbyUser.class);

            v1.setPvping(true);
            String out = lobby.run("hold V1 0", "hit V1 V2", "tick 20", "look V2");
            // Only the attacker is pvping, so V2 keeps 20 health.
            assertTrue(out.contains("V2 in lobby at 1.5, 99.0, 0.5, mode ADVENTURE, health 20.0/20.0"), out);

            v1.setPvping(false);
            v2.setPvping(true);
            out = lobby.run("hit V1 V2", "tick 20", "look V2");
            assertTrue(out.contains("health 20.0/20.0"), out);

            v1.setPvping(true);
            out = lobby.run("hit V1 V2", "look V2");
            // With both pvping the hit lands: 20 drops to 13, a loss of 7.
            assertTrue(out.contains("V2 in lobby at 1.5, 99.0, 0.5, mode ADVENTURE, health 13.0/20.0"), out);
            // A durability of 0 means the sword took no wear from the hit.
            assertEquals(0, attacker.getItemInHand().getDurability());
        }
    }
}
