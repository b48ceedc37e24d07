/*
 * End-to-end test of Lunatic mode: after the vote it checks the refill countdown, then that a Coin
 * Bomb used by P1 pays P2 exactly the announced number of coins. It also checks that a Thor's Bow
 * is refused at first and slows its target once it can be used.
 */
package net.fenvolix.minigames.skywars;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.fenvolix.minigames.api.user.Users;
import net.fenvolix.minigames.skywars.core.users.SkyUser;
import net.fenvolix.minigames.skywars.mode.lunatic.item.usable.LunaticCoinBombItem;
import net.fenvolix.minigames.util.ItemBuilder;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class LunaticItemsTest {

    @TempDir
    File workingDirectory;

    @Test
    void lunaticRefillsSoonerTheCoinBombPaysAndThorsBowSlowsAfterTheGrace() throws Exception {
        try (SkyWarsConsole game = new SkyWarsConsole(workingDirectory, "NORMAL", "P1", "P2")) {
            // Slot 13 of the vote menu is Lunatic.
            String out = game.run("join P1 op", "join P2", "tick 5", "hold P1 2", "use P1", "click P1 13", "tick 1300", "look P1");
            assertTrue(out.contains("The game will be played in Lunatic mode."), out);
            // The prefix 01:5 accepts 01:50 to 01:59, so the refill must be less than two minutes
            // away at this point.
            assertTrue(out.contains("Chest refill in:\n  01:5"), out);

            // What a lunatic chest holds, put in hand
            Player p1 = game.server.getPlayerExact("P1");
            // Put straight into slot 0 rather than looted, so the test does not depend on chest
            // contents.
            p1.getInventory().setItem(0, new LunaticCoinBombItem().getItemStack());
            int coins = Users.getUser("P2", SkyUser.class).getCoins();
            out = game.run("hold P1 0", "use P1");
            // The amount is read from P2's message, and P2's balance must grow by exactly that
            // much; for example 120 before and received 15 requires 135 after.
            Matcher paid = Pattern.compile("\\[P2] Coin Bomb! Coin Bomb by .*P1! You received (\\d+) Coins!").matcher(out);
            assertTrue(paid.find(), out);
            assertEquals(coins + Integer.parseInt(paid.group(1)), Users.getUser("P2", SkyUser.class).getCoins());

            // Recognised by this coloured name; slot 1 gets two arrows as ammunition.
            p1.getInventory().setItem(0, new ItemBuilder(Material.BOW).setName("&9&lThor's Bow").toItemStack());
            p1.getInventory().setItem(1, new ItemStack(Material.ARROW, 2));
            // Bows wait for the five seconds of grace after the start.
            out = game.run("move P1 0.5 100 0.5 90 0", "move P2 -3.5 100 0.5", "use P1");
            assertTrue(out.contains("[P1] Error ▏ You cannot use this item yet."), out);
            // wait 5 lets the grace period pass, and three ticks then let the shot take effect
            // before both players are listed.
            out = game.run("wait 5", "use P1", "tick 3", "look P2", "look P1");
            assertTrue(out.contains("effect: SLOW 3"), out);
        }
    }
}
