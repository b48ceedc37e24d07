/*
 * Drives the shop end to end. An operator stores a shop location with setshop, which is written to
 * the plug-in's config, and a shopkeeper that takes no damage stands there. After earning Golden
 * Coins by killing wave mobs, the player buys one upgrade in each of four categories and then
 * jumps to the top tiers with maxtier. Coin counts are read from the inventory text by adding up
 * Golden Coin stacks.
 */
package net.fenvolix.minigames.halloween;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ShopTest {

    /**
     * Matches a numbered entity of any type but PLAYER that is followed at once by a quoted name.
     * The shopkeeper's line has "at" after its type instead of a name, so it is never picked.
     */
    private static final Pattern WAVE_MOB = Pattern.compile("#(\\d+) (?!PLAYER)\\w+ \"");
    private static final Pattern SHOPKEEPER = Pattern.compile("#(\\d+) SKELETON at 10\\.5, 61\\.0, 5\\.5, .*no AI, wither skeleton");
    /**
     * Group 1 is the stack size when one is shown, as in GOLD_NUGGET x12 "Golden Coin"; a stack of
     * one shows no count.
     */
    private static final Pattern COINS = Pattern.compile("GOLD_NUGGET(?: x(\\d+))? \"Golden Coin\"");

    @TempDir
    File workingDirectory;

    @Test
    void shopkeeperSetBySetshopSellsEachCategoryForGoldenCoins() throws Exception {
        try (GameConsole game = new GameConsole(workingDirectory)) {
            // Standing on block 10, 61, 5 makes the stored location the block centre 10.5, 61.0,
            // 5.5 with zero yaw and pitch.
            String out = game.run("join P2Shop op", "tick 2", "move P2Shop 10 61 5", "as P2Shop hg setshop 1");
            assertTrue(out.contains("[P2Shop] Fenvolix ▏ successfully set shop location with id 1"), out);
            String config = Files.readString(new File(workingDirectory, "plugins/FenvolixHalloween/config.yml").toPath());
            assertTrue(config.contains("'1': world,10.5,61.0,5.5,0.0,0.0"), config);

            // 560 ticks cover the 10-second countdown left after the skip and run into the first
            // wave.
            out = game.run("as P2Shop hg skiptimer", "tick 560", "look world");
            Matcher keeper = SHOPKEEPER.matcher(out);
            assertTrue(keeper.find(), out);
            String shopkeeper = keeper.group(1);

            // The first wave gave 10 coins: not enough for a tier II upgrade, so the click changes nothing.
            out = game.run("interact P2Shop " + shopkeeper, "click P2Shop 10", "look P2Shop");
            assertTrue(out.contains("open: \"Shop\" (27 slots)"), out);
            // Slot 10 still offers tier II after the click, and slot 0 below still holds the
            // wooden sword.
            assertTrue(out.contains("10: STONE_SWORD \"Sword Upgrade (Tier II)\""), out);
            assertTrue(out.contains("13: GOLDEN_APPLE x2 \"Golden Apple Upgrade (Tier II)\""), out);
            assertTrue(out.contains("0: WOOD_SWORD"), out);
            assertEquals(10, coins(out), out);

            // The shopkeeper cannot be hurt.
            out = game.run("hit P2Shop " + shopkeeper, "look world");
            assertTrue(out.contains("#" + shopkeeper + " SKELETON at 10.5, 61.0, 5.5, health 20.0/20.0"), out);

            // 60 coins pay for the four upgrades at 15 each, as checked below.
            int coins = collectCoins(game, "P2Shop", 60);
            out = game.run("tick 20", "look P2Shop");
            // The 20 ticks let the scoreboard catch up with the coins now held.
            assertTrue(out.contains("Coins: " + coins), out);
            assertFalse(out.contains("Mob Kills: 0"), out);

            out = game.run("click P2Shop 10", "click P2Shop 11", "click P2Shop 12", "click P2Shop 13", "tick 20", "look P2Shop");
            // Each of the four clicks spends 15 coins; for example, 64 held leaves 4.
            assertEquals(coins - 4 * 15, coins(out), out);
            assertTrue(out.contains("0: STONE_SWORD"), out);
            assertTrue(out.contains("1: BOW [ARROW_DAMAGE 1]"), out);
            assertTrue(out.contains("chestplate: CHAINMAIL_CHESTPLATE"), out);
            assertTrue(out.contains("10: IRON_SWORD \"Sword Upgrade (Tier III)\""), out);
            assertTrue(out.contains("13: GOLDEN_APPLE x3 \"Golden Apple Upgrade (Tier III)\""), out);
            assertTrue(out.contains("▪  1 ➟ 2 maximum golden apples"), out);

            // After maxtier, reopening the shop puts the top gear in the inventory and prints the
            // notice that golden apples are maxed.
            out = game.run("as P2Shop hg maxtier", "interact P2Shop " + shopkeeper, "look P2Shop");
            assertTrue(out.contains("0: DIAMOND_SWORD [DAMAGE_ALL 1]"), out);
            assertTrue(out.contains("1: BOW [ARROW_DAMAGE 4]"), out);
            assertTrue(out.contains("helmet: DIAMOND_HELMET [PROTECTION_ENVIRONMENTAL 1]"), out);
            assertTrue(out.contains("You already maxed out your golden apple"), out);
        }
    }

    /**
     * Kills wave mobs until the player holds at least the coins; returns the coins held.
     */
    private static int collectCoins(GameConsole game, String name, int wanted) {
        // Each round first checks the coins. It then lets 20 ticks pass, lists the world and hits
        // up to five wave mobs eight times each. After 20 rounds without enough coins it fails.
        for (int round = 0; round < 20; round++) {
            int coins = coins(game.run("look " + name));
            if (coins >= wanted) {
                return coins;
            }
            Matcher mob = WAVE_MOB.matcher(game.run("tick 20", "look world"));
            for (int i = 0; i < 5 && mob.find(); i++) {
                for (int hit = 0; hit < 8; hit++) {
                    game.run("hit " + name + " " + mob.group(1));
                }
            }
        }
        throw new AssertionError("no " + wanted + " coins collected");
    }

    /**
     * Adds up every Golden Coin stack in the text, counting a stack without a count as one; stacks
     * of x9 and one give 10.
     */
    private static int coins(String look) {
        int coins = 0;
        Matcher matcher = COINS.matcher(look);
        while (matcher.find()) {
            coins += matcher.group(1) == null ? 1 : Integer.parseInt(matcher.group(1));
        }
        return coins;
    }
}
