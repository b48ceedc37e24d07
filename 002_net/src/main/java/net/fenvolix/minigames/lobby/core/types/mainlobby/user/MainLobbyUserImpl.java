package net.fenvolix.minigames.lobby.core.types.mainlobby.user;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.UUID;

import net.fenvolix.minigames.api.database.queries.MainLobbyDataQuery;
import net.fenvolix.minigames.core.MinigameCore;
import net.fenvolix.minigames.core.database.DatabaseHelper;
import net.fenvolix.minigames.lobby.core.user.LobbyUserImpl;
import net.fenvolix.minigames.util.WaitingLoader;

import org.bukkit.entity.Player;

/**
 * The user of the main lobby. The main lobby has no game of its own: its row in main_lobby holds
 * what the lobby's game data holds, such as the stats of the lobby games.
 */
public class MainLobbyUserImpl extends LobbyUserImpl implements MainLobbyUser {

    public MainLobbyUserImpl(String name, UUID uuid) {
        super(name, uuid);
    }

    /**
     * Reads the main_lobby row, or makes one for a first visit.
     */
    @Override
    public void loadServerImpl(WaitingLoader loader) {
        // The connection is closed when the block ends, on both success and failure.
        try (Connection c = MinigameCore.getDatabaseHandler().getConnection()) {
            PreparedStatement select = c.prepareStatement(MainLobbyDataQuery.SELECT_DATA);
            select.setInt(1, this.getUserId());
            ResultSet rs = select.executeQuery();

            // A first visit inserts a row holding only the user id. Nothing is read back, so the
            // game data keeps its defaults.
            if (rs.next()) {
                this.loadInGameData(rs);
            } else {
                PreparedStatement insert = c.prepareStatement(MainLobbyDataQuery.INSERT_DATA);
                insert.setInt(1, this.getUserId());
                insert.execute();
            }
            // Reported only after the row is read or made. Any SQL error reports false instead.
            loader.verifyResponse(true);
        } catch (SQLException e) {
            e.printStackTrace();
            loader.verifyResponse(false);
            MinigameCore.quickSentryCapture(e);
        }
    }

    @Override
    public void saveSync() {
        // The base user is saved first, then the main_lobby row.
        super.saveSync();

        try (Connection c = MinigameCore.getDatabaseHandler().getConnection()) {
            PreparedStatement update = DatabaseHelper.updateData(c, this, MainLobbyDataQuery.TABLE, this.getGameData());
            // A null statement means nothing is written.
            if (update != null) update.execute();
        } catch (SQLException e) {
            e.printStackTrace();
            MinigameCore.quickSentryCapture(e);
        }
    }

    @Override
    public void completeSetup(Player player) {
        super.completeSetup(player);

        // Runs after the base setup, since the sidebar shows the level and gems.
        // completeAfterSetup comes last.
        this.setDefaultScoreboard();
        this.completeAfterSetup();
    }
}
