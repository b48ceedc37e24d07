/*
 * Drives a console-run SkyWars game with scripted commands, then checks both the printed output
 * and the player's stored database row. The test first registers a box and a kit that share id 90,
 * then writes JSON into skywars_global naming them as owned and active, all before the join that
 * reads that row. The script then covers cage building, menu selections, a vote and a mid-game
 * leave. The row is queried only after PdA quits and the console has ticked and waited, so it
 * holds what was written back.
 */
package net.fenvolix.minigames.skywars;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;

import net.fenvolix.minigames.api.API;
import net.fenvolix.minigames.api.box.Box;
import net.fenvolix.minigames.api.game.RewardTier;
import net.fenvolix.minigames.core.items.box.skywars.SkyWarsBox;
import net.fenvolix.minigames.core.items.kit.KitItem;
import net.fenvolix.minigames.core.items.kit.KitItemsData;
import net.fenvolix.minigames.core.items.kit.skywars.SkyWarsKitReward;
import net.fenvolix.minigames.skywars.mode.SkyWarsVoteType;
import net.fenvolix.minigames.util.ItemBuilder;

import org.bukkit.Material;
import org.bukkit.material.MaterialData;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class PlayerDataTest {

    @TempDir
    File workingDirectory;

    /**
     * A player owning a green box and a stone-sword kit in solo (mode 1), read from skywars_global
     * at the join; the leader's box builds the cage, the chosen kit is given at the start, and the
     * choices are written back when the player leaves, with the one game played counted once for
     * the contracts. The other player's leaving mid-game takes away the vote and hands the win over.
     */
    @Test
    void ownedBoxesAndKitsAreLoadedShapeTheCageAndKitAndAreSavedBack() throws Exception {
        // Try-with-resources closes the console when the test ends, even if an assertion fails
        // first.
        try (SkyWarsConsole game = new SkyWarsConsole(workingDirectory, "NORMAL", "PdA", "PdB")) {
            // The anonymous box's id 90 is the id written into the boxes JSON below.
            Box.register(new SkyWarsBox() {
                public int getId() { return 90; }
                public MaterialData getMaterialData() { return new MaterialData(Material.STAINED_GLASS, (byte) 5); }
            });
            // Kit 90 has a single level with one stone sword, so the level 1 stored in the kits
            // JSON is its maximum.
            API.getKitAPI().addKit(new SkyWarsKitReward(90, "Tester Kit", Material.STONE_SWORD, new KitItemsData() {
                public KitItem[] getItems(int kitLevel) { return new KitItem[]{new KitItem(new ItemBuilder(Material.STONE_SWORD))}; }
                public int getMaxLevel() { return 1; }
            }, RewardTier.NONE, null));
            // The three parameters bind in order: the boxes JSON, the kits JSON, then the
            // username.
            SkyWarsConsole.update("UPDATE skywars_global g JOIN users u ON u.id = g.user_id SET g.boxes = ?, g.kits = ? WHERE u.username = ?",
                    "{\"owned\":{\"1\":[90]},\"active\":{\"1\":90}}", "{\"owned\":{\"1\":[{\"id\":90,\"level\":1}]},\"active\":{}}", "PdA");

            String out = game.run("join PdA op", "join PdB", "tick 5", "look world");
            // Both glass kinds appear in the world listing after five ticks, the stained glass
            // coming from the seeded box 90.
            assertTrue(out.contains(" 102 0: STAINED_GLASS") && out.contains(" 102 0: GLASS"), out);

            // The first held item opens the kit menu, and slot 0 there is Tester Kit. The second
            // opens the box menu, where slot 0 is the Glass Box.
            out = game.run("hold PdA 0", "use PdA", "look PdA", "click PdA 0", "hold PdA 1", "use PdA", "look PdA", "click PdA 0", "tick 2", "look world");
            assertTrue(out.contains("open: \"Select a kit\" (27 slots)\n  0: STONE_SWORD \"Tester Kit\""), out);
            assertTrue(out.contains("[PdA] Fenvolix ▏ You selected the kit Tester Kit."), out);
            assertTrue(out.contains("0: GLASS \"Glass Box\"") && out.contains("2: STAINED_GLASS \"Stained glass Box\""), out);
            // Only the last changed-blocks section is searched, because earlier output still shows
            // the stained-glass cage. Its absence there shows the cage was rebuilt from the newly
            // chosen box.
            assertFalse(out.substring(out.lastIndexOf("changed blocks")).contains("STAINED_GLASS"), out);

            // PdB's vote goes with PdB, who leaves mid-game for another server.
            out = game.run("hold PdB 2", "use PdB", "click PdB 13", "tick 1300", "look PdA", "as PdB skywars-1", "tick 40");
            assertTrue(out.contains("The game will be played in Lunatic mode."), out);
            assertTrue(out.contains("inventory:\n  0: STONE_SWORD"), out);
            assertTrue(out.contains("[PdB] Sending you to skywars-normal-solo (GAMES_FROM_GAME)"), out);
            assertTrue(out.contains("Winner - PdA"), out);
            // The count is read from the shared enum constant. Zero here, after Lunatic mode was
            // already announced, shows the departed player's vote was taken back.
            assertEquals(0, SkyWarsVoteType.LUNATIC.getVotes());

            game.run("quit PdA", "tick 2", "wait 1");
            try (Connection c = DriverManager.getConnection("jdbc:mysql://localhost:3306/mc", "mc", "password");
                 ResultSet row = c.createStatement().executeQuery(
                         "SELECT boxes, kits, contracts FROM skywars_global g JOIN users u ON u.id = g.user_id WHERE u.username = 'PdA'")) {
                assertTrue(row.next());
                // Active box 0 is the Glass Box picked from slot 0, replacing the seeded 90. The
                // kit keeps 90 because Tester Kit was chosen.
                assertTrue(row.getString("boxes").contains("\"active\":{\"1\":0}"), row.getString("boxes"));
                assertTrue(row.getString("kits").contains("\"active\":{\"1\":90}"), row.getString("kits"));
                assertTrue(row.getString("contracts").contains("\"50\":1"), row.getString("contracts"));
            }
        }
    }
}
