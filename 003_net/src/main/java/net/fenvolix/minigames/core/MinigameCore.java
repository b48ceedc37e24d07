package net.fenvolix.minigames.core;

import io.sentry.Sentry;
import io.sentry.SentryEvent;
import io.sentry.SentryLevel;
import io.sentry.protocol.Message;

import java.util.Arrays;
import java.util.List;

import lombok.AccessLevel;
import lombok.Getter;
import lombok.Setter;
import net.fenvolix.minigames.api.database.DatabaseHandler;
import net.fenvolix.minigames.api.game.GameType;
import net.fenvolix.minigames.core.game.GameEngine;
import net.fenvolix.minigames.core.game.GameManager;
import net.fenvolix.minigames.core.game.boosters.BoosterAPI;
import net.fenvolix.minigames.core.game.team.Team;
import net.fenvolix.minigames.core.game.team.TeamManager;
import net.fenvolix.minigames.core.missions.MissionHandler;
import net.fenvolix.minigames.core.panda.PandaRedis;
import net.fenvolix.minigames.core.queue.QueueService;
import net.fenvolix.minigames.core.tab.TabList;
import net.fenvolix.minigames.core.users.game.IngameUser;
import net.fenvolix.minigames.core.utils.config.SynerenConfig;
import net.fenvolix.minigames.ingamecosmetics.IngameCosmeticsManager;

import org.bukkit.Bukkit;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * Static holder of the running game: one game plug-in runs per server, and AbstractGamePlugin fills
 * this when it starts.
 */
public final class MinigameCore {

    /**
     * The game types that have their own game data and in-game cosmetics on the network.
     */
    private static final List<GameType> ACTIVE_GAME_TYPES = Arrays.asList(GameType.BEDWARS, GameType.SKYWARS);

    /**
     * Set only from this package; every method below that reads instance throws a
     * NullPointerException until then.
     */
    @Getter @Setter(AccessLevel.PACKAGE) private static AbstractGamePlugin instance;
    @Getter @Setter private static GameEngine gameEngine;
    /**
     * Null on servers without teams; CoreAPIImpl.getMode then answers LOBBY.
     */
    @Getter @Setter private static TeamManager<?, ?> teamManager;
    @Getter @Setter private static GameManager gameManager;
    @Getter @Setter private static SynerenConfig config;
    @Getter @Setter(AccessLevel.PACKAGE) private static DatabaseHandler databaseHandler;
    @Getter @Setter(AccessLevel.PACKAGE) private static BoosterAPI boosterAPI;
    @Getter @Setter(AccessLevel.PACKAGE) private static QueueService queueService;
    @Getter @Setter(AccessLevel.PACKAGE) private static PandaRedis redis;
    @Getter @Setter private static TabList tabList;
    @Getter @Setter(AccessLevel.PACKAGE) private static MissionHandler missionHandler;
    @Getter @Setter(AccessLevel.PACKAGE) private static IngameCosmeticsManager ingameCosmeticsManager;

    /**
     * True when the game keeps the plain reboot of a server that is not a game server: after 24
     * hours or when the server lags.
     */
    @Setter private static boolean defaultReboot = false;

    private MinigameCore() {
    }

    /**
     * The running game plug-in as a JavaPlugin, e.g. for scheduling and config files.
     */
    public static JavaPlugin getPlugin() {
        return instance;
    }

    /**
     * The team manager typed for the game's user and team classes.
     */
    @SuppressWarnings("unchecked")
    public static <T extends IngameUser, U extends Team<T>> TeamManager<T, U> getTeamManager(Class<T> userClass, Class<U> teamClass) {
        // The cast is not checked at runtime; the class arguments only fix the types, so wrong
        // classes show up later as a ClassCastException where a user or team is read.
        return (TeamManager<T, U>) teamManager;
    }

    public static ServerType getServerType() {
        return instance.getServerType();
    }

    public static GameType getGameType() {
        return instance.getGameType();
    }

    public static String getPrefix() {
        // e.g. "&6&lFenvolix &8▏ &7" on FENVOLIX; the '&' codes still need colouring before
        // sending.
        return getServerType().getMainColor() + "&l" + getServerType().getName() + " &8▏ &7";
    }

    public static String getErrorPrefix() {
        return "&c&lError &8▏ &7";
    }

    public static String getSuccessPrefix() {
        return "&a&lSuccess &8▏ &7";
    }

    public static String getWarningPrefix() {
        return "&e&lWarning &8▏ &7";
    }

    public static boolean isMainLobby() {
        return getGameType() == GameType.MAIN_LOBBY;
    }

    public static boolean isVoting() {
        return getGameType() == GameType.VOTING;
    }

    /**
     * A server that runs a game engine; such servers are restarted per game by the network, so they
     * skip the plain reboot unless the game asked for it with setDefaultReboot(true).
     */
    public static boolean isGameServer() {
        // Both parts are needed: a server without an engine is never a game server, and one with
        // an engine counts as one only while defaultReboot is false.
        return gameEngine != null && !defaultReboot;
    }

    public static List<GameType> getActiveGameTypes() {
        // The same fixed-size list on every call; Arrays.asList rejects add and remove.
        return ACTIVE_GAME_TYPES;
    }

    /**
     * Stops the server once the game is over; disabling the game plug-in saves the users still
     * online and closes the database (AbstractGamePlugin.onServerDisable).
     */
    public static void shutdown() {
        Bukkit.shutdown();
    }

    public static void quickSentryCapture(Throwable throwable) {
        Sentry.captureException(throwable);
    }

    /**
     * A Sentry event holding only the message; callers add extras and send it with
     * Sentry.captureEvent.
     */
    public static SentryEvent getQuickEmptyCapture(String text) {
        SentryEvent event = new SentryEvent();
        Message message = new Message();
        message.setMessage(text);
        event.setMessage(message);
        // ERROR level, so these events rank with the exceptions sent by quickSentryCapture.
        event.setLevel(SentryLevel.ERROR);
        return event;
    }
}
