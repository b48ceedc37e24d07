/*
 * Builds the core for tests without a running server. It creates this plug-in on a proxy Server,
 * makes it the core's instance, and hands the database handler and cosmetics manager to
 * MinigameCore. The other tests reach all of these through static getters. Server, PluginManager
 * and Player are faked with stub. TestUser reads and writes its game row through the shared
 * database handler and keeps its team in a plain field.
 */
package net.fenvolix.minigames.core;

import java.io.File;
import java.lang.reflect.Proxy;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Map;
import java.util.UUID;

import net.fenvolix.minigames.api.database.queries.GameBedWarsQuery;
import net.fenvolix.minigames.api.user.UserRegister;
import net.fenvolix.minigames.core.database.DatabaseConfig;
import net.fenvolix.minigames.core.database.DatabaseHelper;
import net.fenvolix.minigames.core.database.MySQLDatabaseHandler;
import net.fenvolix.minigames.core.game.team.Team;
import net.fenvolix.minigames.core.users.game.TeamUser;
import net.fenvolix.minigames.core.users.game.impl.IngameUserImpl;
import net.fenvolix.minigames.core.utils.config.SynerenConfig;
import net.fenvolix.minigames.util.WaitingLoader;

import org.bukkit.Server;
import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginManager;

/**
 * A game as the tests run it without a server: the core's holder filled with this plug-in, its
 * data folder and the database of mysql.yml's defaults, and a BedWars-style user.
 */
class TestGame extends AbstractGamePlugin implements UserRegister<TestGame.TestUser> {

    /**
     * Each test class calls this once from its BeforeAll. It calls init before registering the
     * instance, and takes the cosmetics manager from the game only after init.
     */
    static TestGame start(File dataFolder) {
        TestGame game = new TestGame();
        // The server stub answers only getPluginManager, with a PluginManager stub on which every
        // method returns its default.
        game.init(stub(Server.class, Map.of("getPluginManager", stub(PluginManager.class, Map.of()))), "TestGame", dataFolder);
        MinigameCore.setInstance(game);
        DatabaseConfig databaseConfig = new DatabaseConfig();
        // Nothing here starts a database, so the tests need one reachable with these default
        // settings.
        databaseConfig.loadDefaultConfig();
        MinigameCore.setDatabaseHandler(new MySQLDatabaseHandler(databaseConfig));
        MinigameCore.setIngameCosmeticsManager(game.getIngameCosmeticManager());
        return game;
    }

    /**
     * An interface answered from the map by method name, and with false, 0 or null otherwise.
     */
    static <T> T stub(Class<T> type, Map<String, Object> answers) {
        // Answers are looked up by method name alone, so overloads share one answer. A stored
        // value must fit the method's return type, or the call fails with ClassCastException.
        return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (proxy, method, args) -> {
            if (answers.containsKey(method.getName())) return answers.get(method.getName());
            Class<?> returnType = method.getReturnType();
            if (returnType == boolean.class) return false;
            // Every primitive other than boolean gets an Integer 0. That unboxes for int methods;
            // long or double methods need an explicit answer in the map.
            if (returnType.isPrimitive() && returnType != void.class) return 0;
            return null;
        }));
    }

    static Player player(String name, UUID uuid, boolean online) {
        // These answers cover the player's identity and online status. Every other Player method
        // returns its default.
        return stub(Player.class, Map.of("getName", name, "getUniqueId", uuid, "isOnline", online));
    }

    @Override
    public TestUser registerUser(String name, UUID uuid) {
        return new TestUser(name, uuid);
    }

    @Override
    public void getGameSettings() {
    }

    @Override
    public void onServerEnable() {
    }

    @Override
    public void loadEngine() {
    }

    @Override
    public void onStartup() {
    }

    @Override
    public void onCleanup() {
    }

    @Override
    public SynerenConfig getGameConfig() {
        return null;
    }

    @Override
    public ServerType getServerType() {
        return ServerType.FENVOLIX;
    }

    /**
     * Loads and saves its row of bedwars_global as BedWars' user does.
     */
    static class TestUser extends IngameUserImpl {
        private Team<?> team;

        TestUser(String name, UUID uuid) {
            super(name, uuid);
        }

        @Override
        public void loadSecond(WaitingLoader loader) {
            // Try-with-resources closes only the connection; the statement and result set are not
            // closed on their own.
            try (Connection c = MinigameCore.getDatabaseHandler().getConnection()) {
                PreparedStatement select = c.prepareStatement(GameBedWarsQuery.SELECT_DATA);
                select.setInt(1, getUserId());
                ResultSet rs = select.executeQuery();
                // Without a game row the login is refused with a message rather than marked as
                // failed. UserDataTest relies on this for a first-time player.
                if (!rs.next()) {
                    loader.disallow("&cYou need to join BedWars lobby before playing a game.");
                    return;
                }
                loadInGameData(rs);
                loader.verifyResponse(true);
            } catch (SQLException e) {
                // A database error marks the load as failed but sets no disallow message.
                loader.verifyResponse(false);
            }
        }

        @Override
        public void saveSync() {
            // The parent's save runs first, then the game row is updated from getData().
            super.saveSync();
            try (Connection c = MinigameCore.getDatabaseHandler().getConnection()) {
                PreparedStatement statement = DatabaseHelper.updateData(c, this, GameBedWarsQuery.table, getData());
                // A null statement is skipped.
                if (statement != null) statement.execute();
            } catch (SQLException e) {
                // Unlike the load, a failed save is rethrown unchecked so the calling test fails.
                throw new IllegalStateException(e);
            }
        }

        @Override
        public Team<?> getTeam() {
            return team;
        }

        @Override
        public void setTeam(Team team) {
            this.team = team;
        }

        @Override
        public boolean hasTeam() {
            return team != null;
        }

        @Override
        public boolean areTeamMates(TeamUser user) {
            // Two users are teammates only when both hold the same Team object; two users without
            // a team are not.
            return team != null && team == user.getTeam();
        }
    }
}
