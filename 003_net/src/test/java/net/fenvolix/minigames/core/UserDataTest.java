/*
 * Each test builds a name from nanoTime, so reruns against the same database do not meet earlier
 * rows. It loads once, which creates the users row and is refused. It then inserts the BedWars row
 * by hand and loads again, expecting the login to be allowed.
 */
package net.fenvolix.minigames.core;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.fenvolix.minigames.api.database.queries.GameBedWarsQuery;
import net.fenvolix.minigames.core.database.DatabaseHelper;
import net.fenvolix.minigames.util.WaitingLoader;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * A player's rows in MariaDB: written through DatabaseHelper.updateData and the user's save, read
 * back by the user's load.
 */
class UserDataTest {

    @TempDir
    static File dataFolder;

    @BeforeAll
    static void start() {
        TestGame.start(dataFolder);
    }

    /**
     * Loads a fresh user and asserts whether the login was allowed. String.valueOf keeps the
     * failure message printable when no disallow message was set.
     */
    private static TestGame.TestUser load(String name, UUID uuid, boolean allowed) {
        TestGame.TestUser user = new TestGame.TestUser(name, uuid);
        WaitingLoader loader = new WaitingLoader();
        user.load(loader);
        assertEquals(allowed, loader.isAllowed(), String.valueOf(loader.getDisallowMessage()));
        return user;
    }

    @Test
    void rowWrittenByUpdateDataIsReadBackByTheLoad() throws Exception {
        // nanoTime modulo one billion keeps at most nine digits, for example "u123456789", so the
        // name stays short but changes between runs.
        String name = "u" + System.nanoTime() % 1_000_000_000L;
        UUID uuid = UUID.randomUUID();

        // A new player gets a users row, but no game row yet: the load refuses the login.
        TestGame.TestUser first = load(name, uuid, false);
        assertTrue(first.getUserId() > 0);

        try (Connection c = MinigameCore.getDatabaseHandler().getConnection()) {
            // The game row is inserted by hand, since the load refuses a player who lacks one
            // rather than creating it.
            PreparedStatement insert = c.prepareStatement(GameBedWarsQuery.INSERT_DATA);
            insert.setInt(1, first.getUserId());
            insert.execute();
            Map<String, Object> data = new HashMap<>();
            // Coins and auto missions are written straight into the row, bypassing the user, so
            // the next load shows it reads them.
            data.put("coins", 250);
            data.put("missions_auto", true);
            DatabaseHelper.updateData(c, first, GameBedWarsQuery.table, data).execute();
        }

        // The same name and id find the same users row, so the ids must match.
        TestGame.TestUser second = load(name, uuid, true);
        assertEquals(first.getUserId(), second.getUserId());
        assertEquals(250, second.getCoins());
        assertTrue(second.isAutoActivateMissions());
    }

    @Test
    void savedUserLoadsBackTheSame() throws Exception {
        String name = "s" + System.nanoTime() % 1_000_000_000L;
        UUID uuid = UUID.randomUUID();
        TestGame.TestUser first = load(name, uuid, false);
        // As in the first test, the game row must exist before a load can be allowed.
        try (Connection c = MinigameCore.getDatabaseHandler().getConnection()) {
            PreparedStatement insert = c.prepareStatement(GameBedWarsQuery.INSERT_DATA);
            insert.setInt(1, first.getUserId());
            insert.execute();
        }

        TestGame.TestUser user = load(name, uuid, true);
        // The changed values reach the database only through saveSync. A separate third load then
        // reads them back.
        user.setCoins(400);
        user.setAutoActivateMissions(false);
        user.saveSync();

        TestGame.TestUser again = load(name, uuid, true);
        assertEquals(400, again.getCoins());
        assertFalse(again.isAutoActivateMissions());
    }
}
