/*
 * Sets up the Halloween minigame plugin. On enable it stores a static instance, registers a custom
 * Wither entity and three event listeners, creates the game engine, shop and team manager, reads
 * spawn and boss locations from the game config, and starts a 60-second start countdown. The
 * static spawns and instance are only filled in onServerEnable, so their getters return null
 * before it runs. On disable every remaining boss is force-killed, and registerUser makes each
 * joining player a HalloweenUserImpl.
 */
package net.fenvolix.minigames.halloween;

import java.util.Objects;
import java.util.UUID;

import net.fenvolix.minigames.api.game.GType;
import net.fenvolix.minigames.api.user.UserRegister;
import net.fenvolix.minigames.api.user.Users;
import net.fenvolix.minigames.core.AbstractGamePlugin;
import net.fenvolix.minigames.core.MinigameCore;
import net.fenvolix.minigames.core.ServerType;
import net.fenvolix.minigames.core.game.GameEngine;
import net.fenvolix.minigames.core.game.GameSetting;
import net.fenvolix.minigames.core.game.afk.AreaAfkHandler;
import net.fenvolix.minigames.core.game.countdowns.GameCountdown;
import net.fenvolix.minigames.core.game.countdowns.announce.CountdownType;
import net.fenvolix.minigames.core.utils.EntityManager;
import net.fenvolix.minigames.core.game.world.util.LocationSerializer;
import net.fenvolix.minigames.core.utils.config.SynerenConfig;
import net.fenvolix.minigames.halloween.cmd.BossCommand;
import net.fenvolix.minigames.halloween.cmd.CmdHalloweenGame;
import net.fenvolix.minigames.halloween.cmd.LowFpsModeCommand;
import net.fenvolix.minigames.halloween.cmd.WaveCommand;
import net.fenvolix.minigames.halloween.core.config.HalloweenGameConfig;
import net.fenvolix.minigames.halloween.core.users.HalloweenUser;
import net.fenvolix.minigames.halloween.core.users.HalloweenUserImpl;
import net.fenvolix.minigames.halloween.core.users.events.DefaultUserEvents;
import net.fenvolix.minigames.halloween.core.users.shop.ShopManager;
import net.fenvolix.minigames.halloween.countdown.GameStartCountdown;
import net.fenvolix.minigames.halloween.game.boss.BossHandler;
import net.fenvolix.minigames.halloween.game.boss.event.BossEvents;
import net.fenvolix.minigames.halloween.game.wave.WaveManager;
import net.fenvolix.minigames.halloween.game.wave.spawning.mobs.WaveMobEvents;
import net.fenvolix.minigames.halloween.team.HalloweenGameTeamManager;
import net.fenvolix.minigames.ingamecosmetics.utils.CustomWither;

import org.bukkit.Location;

/**
 * Main class of HalloweenGame
 *
 */
public class HalloweenGame extends AbstractGamePlugin implements UserRegister<HalloweenUser> {

    /**
     * Set at the start of onServerEnable so that listeners and commands created later in that
     * method can already reach it.
     */
    private static HalloweenGame instance;

    private static Location mainSpawn;
    private static Location spectateSpawn;

    private GameCountdown releaseCountdown;

    private HalloweenGameTeamManager gameTeamManager;
    private ShopManager shopManager;

    @Override
    public void loadEngine() {

        MinigameCore.getGameEngine().startGivingPlayTimeReward(10);

        MinigameCore.getGameEngine().registerPreGameChat(true, true, true);
    }

    @Override
    public void getGameSettings() {
        GameSetting.USING_HUNGER.disable();
        GameSetting.USING_BLOCK_DROPS.disable();
        GameSetting.USING_DAYLIGHT_CYCLE.disable();
        GameSetting.USING_NIGHT_TIME.enable();
    }



    @Override
    public void onServerEnable() {
        instance = this;

        // Registers CustomWither under the name "Wither" and the id 64 with EntityManager before
        // any listener or boss code runs.
        EntityManager.registerEntity("Wither", 64, CustomWither.class);

        getServer().getPluginManager().registerEvents(new WaveMobEvents(), this);

        getServer().getPluginManager().registerEvents(new BossEvents(this), this);

        getServer().getPluginManager().registerEvents(new DefaultUserEvents(), this);

        BossHandler.setInstance(new BossHandler());



        // The shop manager is stored before load() is called on it further down, so
        // getShopManager() is not null at that point.
        setShopManager(new ShopManager());

        new GameEngine("Eggsplosion", "&5&lEggsplosion &d\u2756 &7", getGameConfig().getString("mapName"));

        getShopManager().load();

        // The same manager object is handed to MinigameCore and kept here, so
        // MinigameCore.getTeamManager() and getGameTeamManager() refer to one instance.
        HalloweenGameTeamManager teamManager = new HalloweenGameTeamManager();
        MinigameCore.setTeamManager(teamManager);
        // Must run before the countdown below, which reads getMinPlayers() from this manager.
        MinigameCore.getTeamManager().init(getGameConfig());

        teamManager.setTeamType(GType.SEASONAL);

        setGameTeamManager(teamManager);

        // Each serialized entry in "playerSpawns" is appended in config order to the manager's
        // existing list, so running this twice would add every spawn twice.
        for(String s : getGameConfig().getStringList("playerSpawns")) {
            getGameTeamManager().getPlayerSpawns().add(LocationSerializer.deserialize(s));
        }

        spectateSpawn = LocationSerializer.deserialize(getGameConfig().getString("spectateLocation"));

        // Built with 60 seconds and the team manager's minimum player count, so it depends on the
        // init call above.
        setReleaseCountdown(new GameStartCountdown(60, MinigameCore.getTeamManager().getMinPlayers(),
                CountdownType.STARTING));

        getReleaseCountdown().init();

        WaveManager.getInstance().setBossSpawnLocation(LocationSerializer.deserialize(getGameConfig().getString("bossSpawnLocation")));
        mainSpawn = LocationSerializer.deserialize(getGameConfig().getString("mainSpawn"));

        MinigameCore.getInstance().registerCommand(new LowFpsModeCommand());

        // The timer is set to 60 again right before start, the same value given to the
        // constructor.
        getReleaseCountdown().setTimer(60);
        getReleaseCountdown().start();

        registerCommand(new CmdHalloweenGame(this));
        registerCommand(new WaveCommand("wave"));
        registerCommand(new BossCommand("boss"));

        MinigameCore.setDefaultReboot(true);

        new AreaAfkHandler().startAfkCheck();

    }

    @Override
    public void onCleanup() {
    }

    @Override
    public void onStartup() {
    }

    @Override
    public void onServerDisable() {
        // The superclass shutdown runs before the bosses are cleared.
        super.onServerDisable();

        if(!BossHandler.getInstance().getBosses().isEmpty()) {
            // Null entries are purged first so that get(0) in the loop always hands killBoss a
            // real boss.
            BossHandler.getInstance().getBosses().removeIf(Objects::isNull);
            // The loop only ends if a FORCE kill removes that boss from the list.
            while(!BossHandler.getInstance().getBosses().isEmpty()) {
                BossHandler.getInstance().killBoss(BossHandler.getInstance().getBosses().get(0),
                        BossHandler.BossKillType.FORCE);
            }
        }
    }

    @Override
    public HalloweenUser registerUser(String name, UUID uuid) {
        return new HalloweenUserImpl(name, uuid);
    }

    /**
     * Each call builds a new HalloweenGameConfig object, so onServerEnable creates one per lookup.
     */
    @Override
    public SynerenConfig getGameConfig() {
        return new HalloweenGameConfig();
    }

    @Override
    public ServerType getServerType() {
        return ServerType.FENVOLIX;
    }

    /**
     * Counts every HalloweenUser that is not spectating; with 5 users of whom 2 spectate it
     * returns 3.
     */
    public int getAlivePlayers() {
        int alive = 0;

        for(final HalloweenUser user : Users.getUserList(HalloweenUser.class)) {

            if(user.isSpectating()) {
                continue;
            }

            alive++;
        }

        return alive;
    }



    public GameCountdown getReleaseCountdown() {
        return releaseCountdown;
    }

    public HalloweenGameTeamManager getGameTeamManager() {
        return gameTeamManager;
    }

    public ShopManager getShopManager() {
        return shopManager;
    }


    public void setReleaseCountdown(GameCountdown releaseCountdown) {
        this.releaseCountdown = releaseCountdown;
    }

    public void setGameTeamManager(HalloweenGameTeamManager gameTeamManager) {
        this.gameTeamManager = gameTeamManager;
    }

    public void setShopManager(ShopManager shopManager) {
        this.shopManager = shopManager;
    }

    public static HalloweenGame getInstance() {
        return instance;
    }

    public static Location getMainSpawn() {
        return mainSpawn;
    }

    public static Location getSpectateSpawn() {
        return spectateSpawn;
    }
}
