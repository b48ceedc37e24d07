package net.fenvolix.minigames.core.contracts;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.concurrent.TimeUnit;

import net.fenvolix.minigames.api.database.queries.ContractQuery;
import net.fenvolix.minigames.core.MinigameCore;

/**
 * The contract periods of this server's game type, kept in the contracts_timings row named after
 * the game type. A period lasts a week: once next_reset has passed, a new one starts, with reset
 * set to its start.
 */
public final class ContractHandler {

    /**
     * 7 days = 604800000 ms.
     */
    private static final long PERIOD = TimeUnit.DAYS.toMillis(7);

    /**
     * -1 means not loaded yet; after a failed first load it stays -1, getReset returns it and the
     * next call tries again.
     */
    private static long reset = -1;
    private static long nextReset;

    private ContractHandler() {
    }

    /**
     * The start (ms) of the current period, read from the database the first time and whenever
     * the period has passed.
     */
    public static synchronized long getReset() {
        if (reset < 0 || System.currentTimeMillis() >= nextReset) load();
        return reset;
    }

    /**
     * The start (ms) of the next period.
     */
    public static synchronized long getNextReset() {
        // Called for its side effect: a passed period is reloaded first, so nextReset is current.
        getReset();
        return nextReset;
    }

    private static void load() {
        String name = MinigameCore.getGameType().name();
        try (Connection c = MinigameCore.getDatabaseHandler().getConnection()) {
            PreparedStatement select = c.prepareStatement(ContractQuery.SELECT_DATA);
            select.setString(1, name);
            ResultSet rs = select.executeQuery();

            if (rs.next()) {
                reset = rs.getLong("reset");
                nextReset = rs.getLong("next_reset");
            } else {
                PreparedStatement insert = c.prepareStatement(ContractQuery.INSERT_DATA);
                insert.setString(1, name);
                insert.execute();
                // A new row has no period yet; 0 makes the check below start one now.
                nextReset = 0;
            }

            long now = System.currentTimeMillis();
            // The new period starts when this server notices the old one has passed, not at the
            // old next_reset; noticing 2 hours late moves every later reset 2 hours on.
            if (now >= nextReset) {
                reset = now;
                nextReset = now + PERIOD;

                PreparedStatement update = c.prepareStatement(ContractQuery.UPDATE_DATA);
                update.setLong(1, reset);
                update.setLong(2, nextReset);
                update.setString(3, name);
                update.execute();
            }
        } catch (SQLException e) {
            e.printStackTrace();
            MinigameCore.quickSentryCapture(e);
        }
    }
}
