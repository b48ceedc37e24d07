package net.fenvolix.minigames.api.user;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Consumer;

import net.fenvolix.minigames.api.API;
import net.fenvolix.minigames.api.database.queries.GlobalDataQuery;
import net.fenvolix.minigames.api.user.types.GlobalUser;
import net.fenvolix.minigames.api.user.types.core.User;
import net.fenvolix.minigames.util.Schedulers;

import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;

/**
 * The users of the players online, by unique id. A lookup gives null when there is no user or it
 * is not of the asked type.
 */
public final class Users {

    /**
     * Concurrent, so the map may be read and changed from more than one thread.
     */
    private static final Map<UUID, User> USERS = new ConcurrentHashMap<>();

    private Users() {
    }

    public static void addUser(User user) {
        // A second user with the same unique id replaces the first.
        USERS.put(user.getUniqueId(), user);
    }

    public static void removeUser(UUID uuid) {
        USERS.remove(uuid);
    }

    public static User getUser(Player player) {
        return player == null ? null : USERS.get(player.getUniqueId());
    }

    public static <T> T getUser(Entity entity, Class<T> type) {
        return entity == null ? null : getUser(entity.getUniqueId(), type);
    }

    /**
     * The user itself as the given type, also while it is still joining and not yet listed.
     */
    public static <T> T getUser(User user, Class<T> type) {
        return type.isInstance(user) ? type.cast(user) : null;
    }

    public static <T> T getUser(UUID uuid, Class<T> type) {
        User user = uuid == null ? null : USERS.get(uuid);
        // isInstance is false for null, so a missing user gives null rather than an exception.
        return type.isInstance(user) ? type.cast(user) : null;
    }

    /**
     * By name, ignoring case.
     */
    public static <T> T getUser(String name, Class<T> type) {
        // Walks every online user; the first name match decides, and a match of the wrong type
        // gives null without trying the rest.
        for (User user : USERS.values()) {
            if (user.getName().equalsIgnoreCase(name)) {
                return type.isInstance(user) ? type.cast(user) : null;
            }
        }
        return null;
    }

    public static <T> List<T> getUserList(Class<T> type) {
        List<T> list = new ArrayList<>();
        for (User user : USERS.values()) {
            if (type.isInstance(user)) {
                list.add(type.cast(user));
            }
        }
        return list;
    }

    /**
     * Finds a player who may be offline: the online user, or else the users row by name, read off
     * the main thread. The consumer gets null when there is neither, and runs on the main thread.
     */
    public static void getOfflineUser(String name, Consumer<GlobalUser> consumer) {
        // An online match is handed over at once, on the calling thread.
        GlobalUser online = getUser(name, GlobalUser.class);
        if (online != null) {
            consumer.accept(online);
            return;
        }
        // Delay 0: the query runs off the main thread, so waiting on the database never stalls the
        // server.
        Schedulers.runTaskLaterAsynchronously(() -> {
            GlobalUser found = null;
            try (Connection connection = API.getDatabaseHandler().getConnection();
                 PreparedStatement statement = connection.prepareStatement(GlobalDataQuery.SELECT_DATA)) {
                statement.setString(1, name);
                try (ResultSet resultSet = statement.executeQuery()) {
                    if (resultSet.next()) {
                        // Only the first row is used.
                        found = API.getCoreAPI().getGlobalUserImpl(resultSet.getInt("id"), resultSet.getString("username"));
                    }
                }
            } catch (SQLException e) {
                // A failed query leaves the result null, so the consumer still runs.
                e.printStackTrace();
            }
            // Copied into an effectively final variable for the lambda below.
            GlobalUser result = found;
            // Back on the main thread, so the consumer may use the Bukkit API.
            Schedulers.runTask(() -> consumer.accept(result));
        }, 0);
    }
}
