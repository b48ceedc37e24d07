/*
 * Starts one game during setup that its ordered tests share: an arrow carrying S1's selected
 * trail, a Freezer snowball, an invisible armour stand, and a late joiner as spectator. The order
 * matters because the first test's purchase leaves a bow in S1's inventory and S1 ends each of the
 * first two tests at its own generator. S5 has a database row but joins only in the last test,
 * after the game has started.
 */
package net.fenvolix.minigames.bedwars;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;
import org.junit.jupiter.api.io.TempDir;

/**
 * A running game of S1 (an operator, with the Snowball projectile trail), S2, S3 and S4.
 */
@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class ProjectileTrailAndSpectatorTest {

    /**
     * Finds the bow's slot in a look listing; group 1 holds the slot number.
     */
    private static final Pattern BOW = Pattern.compile("(\\d+): BOW\n");

    @TempDir
    static File workingDirectory;

    private static BedWarsConsole game;
    /**
     * The x of S1's team main generator: 53 for Red, -53 for Blue.
     */
    private static int ownGenerator;

    @BeforeAll
    static void start() throws Exception {
        game = new BedWarsConsole(workingDirectory, BedWarsConsole.MAP, "S1", "S2", "S3", "S4", "S5");
        BedWarsConsole.update("UPDATE bedwars_global g JOIN users u ON u.id = g.user_id SET arrow_trail = 119 WHERE u.username = ?", "S1");
        String out = game.run("join S1 op", "join S2", "join S3", "join S4", "tick 5", "as S1 bw skiptimer", "tick 220");
        ownGenerator = out.contains("[S1] Fenvolix ▏ You are now in team Red.") ? 53 : -53;
    }

    @AfterAll
    static void stop() {
        game.close();
    }

    @Test
    @Order(1)
    void theSelectedTrailFollowsAnArrowAndIsGoneWhenItLands() {
        // 220 ticks on the team's own generator plus givecurr 64 supply the currency. The
        // interaction and two clicks that follow must leave a bow and eight arrows in S1's
        // inventory.
        String out = game.run("move S1 " + ownGenerator + " 99 0", "tick 220", "hold S1 2", "as S1 bw givecurr 64",
                "interact S1 6", "click S1 23", "click S1 32", "look S1");
        Matcher bow = BOW.matcher(out);
        assertTrue(bow.find() && out.contains(": ARROW x8"), out);

        // Shot the way S1 looks (south, 3 blocks a tick); the trail starts 2 ticks after the shot.
        out = game.run("hold S1 " + bow.group(1), "use S1", "tick 1", "look world");
        // One tick after the shot the arrow exists, but no trail item has appeared yet.
        assertTrue(out.contains("ARROW at ") && !out.contains("SNOW_BALL \"cosmetic\""), out);
        out = game.run("tick 3", "look world");
        // Three ticks later the trail snowball lies at the generator's x, at y 99, and at some z
        // further south along the arrow's path.
        assertTrue(out.matches("(?s).*DROPPED_ITEM at " + ownGenerator + ".0, 99.0, \\d+\\.\\d, SNOW_BALL \"cosmetic\".*"), out);
        out = game.run("tick 40", "look world");
        // Forty ticks later the arrow has landed and its trail items are gone.
        assertFalse(out.contains("SNOW_BALL \"cosmetic\""), out);
    }

    @Test
    @Order(2)
    void aFreezerSnowballGetsNoCosmeticTrailAndIcesTheGroundWhereItLands() {
        // The Freezer win effect's snowball, which the win effect gives only at the end
        ItemStack freezer = new ItemStack(Material.SNOW_BALL);
        ItemMeta meta = freezer.getItemMeta();
        meta.setDisplayName("§9Freezer");
        freezer.setItemMeta(meta);
        // Sets the snowball straight into slot 7 on the running server, so it can be held and
        // thrown below.
        Bukkit.getPlayerExact("S1").getInventory().setItem(7, freezer);

        String out = game.run("move S1 " + ownGenerator + " 99 0", "hold S1 7", "use S1", "tick 4", "look world");
        assertFalse(out.contains("SNOW_BALL \"cosmetic\""), out);
        // It lands 15 blocks south about 10 ticks after the throw; the ice melts 10 ticks later.
        out = game.run("tick 8", "look world");
        assertTrue(out.contains(": ICE"), out);
        // The ice must have turned back into air.
        out = game.run("tick 12", "look world");
        assertTrue(!out.contains(": ICE") && out.contains(": AIR"), out);
    }

    @Test
    @Order(3)
    void anInvisibleArmourStandCannotBeEdited() {
        String out = game.run("hold S2 0", "interact S2 4", "look S2", "look world");
        assertTrue(out.contains("0: WOOD_SWORD \"Wooden Sword\""), out);
        // The stand is listed as invisible and a marker even after S2's interaction.
        assertTrue(out.matches("(?s).*#4 ARMOR_STAND at [^\n]*, invisible, marker\n.*"), out);
    }

    @Test
    @Order(4)
    void aSpectatorCannotHurtOrBeHurtUseAShopOrSpectateTeleport() {
        // S5 joins the running game as a spectator. Hits in both directions between S3 and S5 must
        // leave both players at full health, and S5's interaction must open no shop.
        String out = game.run("join S5", "tick 20", "move S5 0 99 0", "move S3 1 99 0", "hold S3 0",
                "hit S3 S5", "tick 1", "hit S5 S3", "tick 1", "interact S5 6", "look S5", "look S3");
        assertTrue(out.contains("S5 in bedwars at 0.0, 99.0, 0.0, mode SURVIVAL, health 20.0/20.0"), out);
        assertTrue(out.contains("list name \"[SPEC] S5\"") && !out.contains("open: \"Shop"), out);
        assertTrue(out.contains("S3 in bedwars at 1.0, 99.0, 0.0, mode SURVIVAL, health 20.0/20.0"), out);

        // S5 asks to teleport to S3, five blocks away, but must stay at 0 99 0.
        out = game.run("move S3 5 99 0", "spectate S5 S3", "look S5");
        assertTrue(out.contains("S5 in bedwars at 0.0, 99.0, 0.0"), out);
    }
}
