// Stand-in for the LuckPerms plug-in ("LuckPerms"), the permissions plug-in, which no registry serves (its API,
// net.luckperms:api, is the real one). At load it registers itself as LuckPermsProvider's LuckPerms, as the real one
// does. It holds each player's permission nodes in memory, set by its command in LuckPerms' own form:
//   lp user <name> permission set <node> [true|false]
//   lp user <name> permission settemp <node> [true|false] <duration>   (e.g. 30d, 1h30m; units y mo w d h m s)
// A node answers the player's permission checks (put into the player at login, as LuckPerms does; a permission with
// no node falls back to operator status) and getUserManager().getUser(uuid).getNodes() while the player is online.
// A temporary node is gone once its time is up.
package net.fenvolix.stubs.luckperms;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.time.Duration;
import java.time.Instant;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Function;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.luckperms.api.LuckPerms;
import net.luckperms.api.LuckPermsProvider;
import net.luckperms.api.model.user.User;
import net.luckperms.api.model.user.UserManager;
import net.luckperms.api.node.Node;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.craftbukkit.v1_8_R3.entity.CraftHumanEntity;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerLoginEvent;
import org.bukkit.permissions.Permissible;
import org.bukkit.plugin.java.JavaPlugin;

public class LuckPermsStandIn extends JavaPlugin implements CommandExecutor, Listener {
    private static final Pattern DURATION = Pattern.compile("(\\d+)(y|mo|w|d|h|m|s)");

    /**
     * Each player's nodes by key (lower case), by the player's name (lower case).
     */
    private final Map<String, Map<String, NodeValue>> nodes = new ConcurrentHashMap<>();

    @Override
    public void onLoad() {
        LuckPerms api = answering(LuckPerms.class, Map.of("getUserManager",
                args -> answering(UserManager.class, Map.of("getUser", user -> getUser((UUID) user[0])))));
        try {
            Method register = LuckPermsProvider.class.getDeclaredMethod("register", LuckPerms.class);
            register.setAccessible(true);
            register.invoke(null, api);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Could not register the LuckPerms API", e);
        }
    }

    @Override
    public void onEnable() {
        getServer().getPluginManager().registerEvents(this, this);
    }

    /**
     * Puts the player's nodes in as the answer to the player's permission checks, into CraftBukkit's
     * field as LuckPerms' injector does.
     */
    @EventHandler(priority = EventPriority.LOWEST)
    public void onLogin(PlayerLoginEvent e) throws ReflectiveOperationException {
        Player player = e.getPlayer();
        Field perm = CraftHumanEntity.class.getDeclaredField("perm");
        perm.setAccessible(true);
        perm.set(player, (Permissible) permission -> {
            NodeValue node = nodesOf(player.getName()).get(permission.toLowerCase());
            return node != null ? node.value : player.isOp();
        });
    }

    /**
     * lp user &lt;name&gt; permission set|settemp &lt;node&gt; [true|false] [&lt;duration&gt;]; false
     * (the usage) for another line.
     */
    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        boolean temporary = args.length > 4 && args[3].equalsIgnoreCase("settemp");
        if (args.length < 5 || !args[0].equalsIgnoreCase("user") || !args[2].equalsIgnoreCase("permission")
                || !temporary && !args[3].equalsIgnoreCase("set")) {
            return false;
        }
        int next = 5;
        boolean value = true;
        if (args.length > next && (args[next].equalsIgnoreCase("true") || args[next].equalsIgnoreCase("false"))) {
            value = Boolean.parseBoolean(args[next++]);
        }
        Instant expiry = null;
        if (temporary) {
            Duration duration = args.length > next ? parseDuration(args[next]) : null;
            if (duration == null) {
                sender.sendMessage("[LP] A temporary node needs a duration, e.g. 30d or 1h30m.");
                return true;
            }
            expiry = Instant.now().plus(duration);
        }
        String key = args[4].toLowerCase();
        nodes.computeIfAbsent(args[1].toLowerCase(), name -> new ConcurrentHashMap<>()).put(key, new NodeValue(value, expiry));
        sender.sendMessage("[LP] Set " + key + " to " + value + " for " + args[1].toLowerCase()
                + (temporary ? " for a duration of " + args[next] : "") + ".");
        return true;
    }

    /**
     * The duration of a text like 30d or 1h30m, or null.
     */
    private static Duration parseDuration(String text) {
        Matcher matcher = DURATION.matcher(text.toLowerCase());
        Duration duration = Duration.ZERO;
        int end = 0;
        while (matcher.find() && matcher.start() == end) {
            long amount = Long.parseLong(matcher.group(1));
            switch (matcher.group(2)) {
                case "y":
                    duration = duration.plusDays(365 * amount);
                    break;
                case "mo":
                    duration = duration.plusDays(30 * amount);
                    break;
                case "w":
                    duration = duration.plusDays(7 * amount);
                    break;
                case "d":
                    duration = duration.plusDays(amount);
                    break;
                case "h":
                    duration = duration.plusHours(amount);
                    break;
                case "m":
                    duration = duration.plusMinutes(amount);
                    break;
                default:
                    duration = duration.plusSeconds(amount);
            }
            end = matcher.end();
        }
        return end == text.length() && end > 0 ? duration : null;
    }

    /**
     * The player's nodes whose time is not up.
     */
    private Map<String, NodeValue> nodesOf(String name) {
        Map<String, NodeValue> held = nodes.get(name.toLowerCase());
        if (held == null) {
            return Map.of();
        }
        held.values().removeIf(node -> node.expiry != null && !node.expiry.isAfter(Instant.now()));
        return held;
    }

    /**
     * LuckPerms holds the users of the players online; null for another.
     */
    private User getUser(UUID uuid) {
        Player player = getServer().getPlayer(uuid);
        if (player == null) {
            return null;
        }
        return answering(User.class, Map.of("getNodes", args -> {
            List<Node> list = new ArrayList<>();
            nodesOf(player.getName()).forEach((key, node) -> list.add(answering(Node.class, Map.of(
                    "getKey", none -> key,
                    "hasExpiry", none -> node.expiry != null,
                    "getExpiry", none -> node.expiry))));
            return list;
        }));
    }

    /**
     * A LuckPerms API object that answers the named methods (and Object's). The library's interfaces
     * force many more, which the project does not call: they throw UnsupportedOperationException.
     */
    private static <T> T answering(Class<T> type, Map<String, Function<Object[], Object>> answers) {
        return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (proxy, method, args) -> {
            Function<Object[], Object> answer = answers.get(method.getName());
            if (answer != null) {
                return answer.apply(args);
            }
            switch (method.getName()) {
                case "equals":
                    return proxy == args[0];
                case "hashCode":
                    return System.identityHashCode(proxy);
                case "toString":
                    return type.getSimpleName();
                default:
                    throw new UnsupportedOperationException(type.getSimpleName() + "." + method.getName() + " is not in the LuckPerms stand-in");
            }
        }));
    }

    /**
     * A node's value and the end of its time (null for a lasting node).
     */
    private static final class NodeValue {
        private final boolean value;
        private final Instant expiry;

        private NodeValue(boolean value, Instant expiry) {
            this.value = value;
            this.expiry = expiry;
        }
    }
}
