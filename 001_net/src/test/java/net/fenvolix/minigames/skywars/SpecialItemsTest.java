/*
 * Drives a two-player SPOOKY game through SkyWarsConsole's text commands and checks the printed
 * output for the effects of two named special items. The items are put straight into slot 0 of the
 * opped player's inventory. The same slot is reused, so the teleporter replaces the snowball
 * before the second use. The final /hub leaves a single player, so the game ends.
 */
package net.fenvolix.minigames.skywars;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;

import net.fenvolix.minigames.util.ItemBuilder;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class SpecialItemsTest {

    @TempDir
    File workingDirectory;

    /**
     * Items a spooky game's chests hold, put in hand: an Explosive Creeper snowball lands as a
     * creeper, the Mystery Teleporter takes its user to the other player, who then leaves by /hub.
     */
    @Test
    void theCreeperSnowballAndTheMysteryTeleporterWorkInASpookyGame() throws Exception {
        try (SkyWarsConsole game = new SkyWarsConsole(workingDirectory, "SPOOKY", "SiA", "SiB")) {
            // The 1300 ticks run the game past its start, so the items are used in play rather
            // than in the waiting lobby.
            game.run("join SiA op", "join SiB", "tick 1300", "wait 5");
            Player siA = game.server.getPlayerExact("SiA");
            siA.getInventory().setItem(0, new ItemBuilder(Material.SNOW_BALL).setName("&aExplosive Creeper").toItemStack());
            // The player is moved before throwing; the ten ticks give the snowball time to land
            // before the world's entities are listed.
            String out = game.run("hold SiA 0", "move SiA 0.5 100 0.5 0 60", "use SiA", "tick 10", "look world");
            assertTrue(out.contains(" CREEPER "), out);

            siA.getInventory().setItem(0, new ItemBuilder(Material.EYE_OF_ENDER).setName("&dMystery Teleporter").toItemStack());
            out = game.run("use SiA", "look SiA", "look SiB");
            assertTrue(out.contains("[SiA] Whoosh..."), out);
            assertTrue(out.contains("[SiB] CAREFUL! A random player teleported to you using the Mystery Teleporter"), out);

            // With SiB gone, only SiA remains, so within the 40 ticks the game ends with SiA as
            // winner.
            out = game.run("as SiB hub", "tick 40");
            assertTrue(out.contains("[SiB] Sending you to skywars (LOBBY)"), out);
            assertTrue(out.contains("Winner - SiA"), out);
        }
    }
}
