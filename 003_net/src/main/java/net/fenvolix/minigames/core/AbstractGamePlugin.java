package net.fenvolix.minigames.core;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;

import lombok.Getter;
import lombok.Setter;
import net.fenvolix.minigames.api.API;
import net.fenvolix.minigames.api.database.DatabaseHandler;
import net.fenvolix.minigames.api.game.GameType;
import net.fenvolix.minigames.api.game.privategame.PrivateGameAPI;
import net.fenvolix.minigames.api.panda.PandaAPI;
import net.fenvolix.minigames.api.user.UserRegister;
import net.fenvolix.minigames.api.user.Users;
import net.fenvolix.minigames.api.user.types.UserDataLoad;
import net.fenvolix.minigames.api.user.types.core.User;
import net.fenvolix.minigames.core.commands.core.Command;
import net.fenvolix.minigames.core.cosmetics.CoreCosmeticAPI;
import net.fenvolix.minigames.core.database.DatabaseConfig;
import net.fenvolix.minigames.core.database.MySQLDatabaseHandler;
import net.fenvolix.minigames.core.game.boosters.BoosterAPI;
import net.fenvolix.minigames.core.game.boosters.command.BoostersCommand;
import net.fenvolix.minigames.core.game.boosters.command.GiveBoosterCommand;
import net.fenvolix.minigames.core.game.boosters.command.TipCommand;
import net.fenvolix.minigames.core.game.seasonal.SeasonalHalloweenGateTask;
import net.fenvolix.minigames.core.items.kit.CoreKitAPI;
import net.fenvolix.minigames.core.reward.CoreRewardAPI;
import net.fenvolix.minigames.core.listeners.AntiJoinMessageListener;
import net.fenvolix.minigames.core.listeners.ChatCooldownListener;
import net.fenvolix.minigames.core.listeners.CosmeticEntitiesListener;
import net.fenvolix.minigames.core.listeners.PartyListener;
import net.fenvolix.minigames.core.listeners.ServerReboot;
import net.fenvolix.minigames.core.listeners.StopCreatureSpawn;
import net.fenvolix.minigames.core.missions.MissionHandler;
import net.fenvolix.minigames.core.panda.PandaRedis;
import net.fenvolix.minigames.core.polar.PolarPlayerEvent;
import net.fenvolix.minigames.core.queue.QueueService;
import net.fenvolix.minigames.core.scoreboard.controller.ScoreboardListener;
import net.fenvolix.minigames.core.seasonal.SeasonalEvents;
import net.fenvolix.minigames.core.spectate.SpectatePluginListener;
import net.fenvolix.minigames.core.stats.StatsListener;
import net.fenvolix.minigames.core.store.StoreCommand;
import net.fenvolix.minigames.core.users.game.impl.GameUserImpl;
import net.fenvolix.minigames.core.utils.config.SynerenConfig;
import net.fenvolix.minigames.ingamecosmetics.IngameCosmeticsManager;
import net.fenvolix.minigames.util.Schedulers;
import net.fenvolix.minigames.util.Utils;
import net.fenvolix.minigames.util.WaitingLoader;
import net.fenvolix.minigames.util.logging.Logger;

import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.player.AsyncPlayerPreLoginEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerLoginEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * The base of every game's main class. On enable it loads config.yml and mysql.yml, connects the
 * database, fills MinigameCore and API, registers the core's commands and listeners, then runs the
 * game's hooks in this order: getGameSettings, onServerEnable (which sets up the first round),
 * loadEngine, afterServerEnabled. After each game the finisher calls onCleanup, then onStartup for
 * the next round; onDisable runs onServerDisable.
 * <p>
 * The game's main also implements UserRegister: each joining player gets the game's user, whose
 * data loads during the pre-login.
 */
public abstract class AbstractGamePlugin extends JavaPlugin implements Listener {

    /**
     * How long a pre-login waits for the user's data before the player is refused.
     */
    private static final long LOAD_TIMEOUT_SECONDS = 10;

    /**
     * Users loaded at pre-login whose player has not joined yet; they are listed in Users once
     * their join is set up.
     */
    private final Map<UUID, GameUserImpl> joining = new ConcurrentHashMap<>();

    /**
     * Set from config.yml's "map-test"; a map-test server is used to set up and check maps.
     */
    @Getter @Setter private boolean mapTest;

    /**
     * config.yml's "serverType", or else the network's server type of this server, e.g.
     * "bedwars-4" gives BEDWARS.
     */
    @Getter private GameType gameType;

    @Override
    public void onEnable() {
        // The plug-in is published to MinigameCore and API before anything else is loaded.
        MinigameCore.setInstance(this);
        API.setJavaPlugin(this);

        SynerenConfig config = getGameConfig();
        config.loadDefaultConfig();
        MinigameCore.setConfig(config);
        // Read from config.yml after the default config is loaded; it is false when the key is
        // missing.
        setMapTest(getConfig().getBoolean("map-test", false));

        DatabaseConfig databaseConfig = new DatabaseConfig();
        databaseConfig.loadDefaultConfig();
        DatabaseHandler databaseHandler = new MySQLDatabaseHandler(databaseConfig);
        MinigameCore.setDatabaseHandler(databaseHandler);

        QueueService queueService = new QueueService();
        MinigameCore.setQueueService(queueService);
        MinigameCore.setBoosterAPI(new BoosterAPI());
        // Bukkit's services manager returns null when no provider is registered.
        MinigameCore.setRedis(getServer().getServicesManager().load(PandaRedis.class));

        API.setCoreAPI(new CoreAPIImpl());
        API.setDatabaseHandler(databaseHandler);
        API.setPandaAPI(getServer().getServicesManager().load(PandaAPI.class));
        API.setQueueAPI(queueService);
        API.setCosmeticAPI(new CoreCosmeticAPI());
        API.setKitAPI(new CoreKitAPI());
        API.setRewardAPI(new CoreRewardAPI());

        String serverType = config.getString("serverType");
        // The config's serverType wins. The network's type is used only when the config has none
        // and this server is known.
        if (serverType == null && API.getPandaAPI().getMe() != null) {
            serverType = API.getPandaAPI().getMe().getServerType();
        }
        // GLOBAL is passed as the fallback for the lookup.
        gameType = GameType.getByName(serverType, GameType.GLOBAL);

        MinigameCore.setMissionHandler(new MissionHandler());
        IngameCosmeticsManager ingameCosmeticsManager = getIngameCosmeticManager();
        // The cosmetics start before the manager is published, so it is never handed out half
        // started.
        ingameCosmeticsManager.startup();
        MinigameCore.setIngameCosmeticsManager(ingameCosmeticsManager);

        SeasonalEvents.loadConfig();

        // This class is registered too, for its pre-login, login, join and quit handlers.
        registerListener(this, new StatsListener(), new ChatCooldownListener(), new AntiJoinMessageListener(),
                new StopCreatureSpawn(), new CosmeticEntitiesListener(), new ScoreboardListener(), new PartyListener(),
                new PolarPlayerEvent());
        registerCommand(new BoostersCommand(), new TipCommand(), new GiveBoosterCommand(), new StoreCommand());
        getServer().getMessenger().registerIncomingPluginChannel(this, "syneren:spectate", new SpectatePluginListener());
        // The gate check reads the database, so it runs off the main thread, once a minute.
        Schedulers.runTaskTimerAsynchronously(new SeasonalHalloweenGateTask(), 20L, 1200L);

        // These game hooks must keep this order and run after everything above is set, as the
        // class comment says.
        getGameSettings();
        onServerEnable();
        loadEngine();
        afterServerEnabled();
        // Made last, once gameType is known.
        new ServerReboot(gameType);
    }

    @Override
    public void onDisable() {
        onServerDisable();
    }

    public void registerListener(Listener... listeners) {
        for (Listener listener : listeners) {
            getServer().getPluginManager().registerEvents(listener, this);
        }
    }

    /**
     * Adds the commands to the server's command map, under this plug-in's name as fallback prefix.
     */
    public void registerCommand(Command... commands) {
        for (Command command : commands) {
            getServer().getCommandMap().register(getName().toLowerCase(), command);
        }
    }

    /**
     * Turns the game settings on or off; runs before anything else of the game.
     */
    public abstract void getGameSettings();

    /**
     * Builds the game: engine, team and game managers, listeners, commands.
     */
    public abstract void onServerEnable();

    /**
     * Configures the game engine made in onServerEnable.
     */
    public abstract void loadEngine();

    /**
     * Sets up the private-game API; games register their private-game settings after calling this.
     */
    public void afterServerEnabled() {
        API.setPrivateGameAPI(new PrivateGameAPI());
    }

    /**
     * Starts the next round, after each onCleanup.
     */
    public abstract void onStartup();

    /**
     * Resets the game after a round, before the next onStartup.
     */
    public abstract void onCleanup();

    /**
     * Saves every user and closes the database.
     */
    public void onServerDisable() {
        // The saves are synchronous and come before the database is closed, so nothing is still
        // writing when it closes.
        for (GameUserImpl user : Users.getUserList(GameUserImpl.class)) {
            user.saveSync();
        }
        MinigameCore.getDatabaseHandler().close();
    }

    /**
     * The game's config.yml; a new object is made on each call.
     */
    public abstract SynerenConfig getGameConfig();

    public abstract ServerType getServerType();

    /**
     * The game's in-game cosmetics; by default none.
     */
    public IngameCosmeticsManager getIngameCosmeticManager() {
        return new IngameCosmeticsManager();
    }

    /**
     * Loads the joining player's user before the login goes on; a load that fails, refuses or does
     * not answer in time refuses the login.
     */
    @EventHandler
    public void onAsyncPreLogin(AsyncPlayerPreLoginEvent event) {
        // A login that another plug-in already refused loads nothing.
        if (event.getLoginResult() != AsyncPlayerPreLoginEvent.Result.ALLOWED) {
            return;
        }

        // Works only because the game's main implements UserRegister; otherwise the cast throws.
        User user = ((UserRegister<?>) this).registerUser(event.getName(), event.getUniqueId());
        WaitingLoader loader = new WaitingLoader();
        ((GameUserImpl) user).load(loader);

        try {
            // The wait blocks only this pre-login's async thread, for at most
            // LOAD_TIMEOUT_SECONDS.
            if (!loader.waitForResponse(LOAD_TIMEOUT_SECONDS, TimeUnit.SECONDS)) {
                Logger.log("Loading the data of " + event.getName() + " did not answer in time.");
                event.disallow(AsyncPlayerPreLoginEvent.Result.KICK_OTHER, Utils.color(WaitingLoader.LOAD_FAILED_MESSAGE));
                return;
            }
        } catch (InterruptedException e) {
            // The interrupt flag is set again so the thread's owner still sees it.
            Thread.currentThread().interrupt();
            event.disallow(AsyncPlayerPreLoginEvent.Result.KICK_OTHER, Utils.color(WaitingLoader.LOAD_FAILED_MESSAGE));
            return;
        }

        if (!loader.isAllowed()) {
            event.disallow(AsyncPlayerPreLoginEvent.Result.KICK_OTHER, loader.getDisallowMessage());
            return;
        }
        // Only a user whose load finished and allowed the login is kept until the join.
        joining.put(user.getUniqueId(), (GameUserImpl) user);
    }

    /**
     * Lets the user loaded at pre-login check the login; a user whose login is refused is dropped.
     */
    @EventHandler
    public void onLogin(PlayerLoginEvent event) {
        GameUserImpl user = joining.get(event.getPlayer().getUniqueId());
        if (user != null) {
            // The callback drops the waiting user when its login is refused; it has no result of
            // its own.
            user.handleLoginEvent(event, event.getPlayer(), uuid -> {
                joining.remove(uuid);
                return null;
            });
        }
    }

    /**
     * Hands the player to the user loaded at pre-login, before the game's own join handlers run.
     */
    @EventHandler(priority = EventPriority.LOWEST)
    public void onJoin(PlayerJoinEvent event) {
        // Removing the user here leaves in joining only players whose join has not come yet.
        // LOWEST makes the user ready before the game's own join handlers.
        GameUserImpl user = joining.remove(event.getPlayer().getUniqueId());
        if (user != null) {
            user.completeSetup(event.getPlayer());
            Users.addUser(user);
        }
    }

    /**
     * Saves and drops the user after every other quit handler ran.
     */
    @EventHandler(priority = EventPriority.MONITOR)
    public void onQuit(PlayerQuitEvent event) {
        // Clears any entry still waiting, so a later login starts clean.
        joining.remove(event.getPlayer().getUniqueId());
        User user = Users.getUser(event.getPlayer());
        if (user == null) {
            return;
        }
        // Only users with loadable data are saved.
        if (user instanceof UserDataLoad) {
            ((UserDataLoad) user).save();
        }
        // Removed after the save, so the later handlers of this quit can still find the user.
        Users.removeUser(user.getUniqueId());
    }
}
