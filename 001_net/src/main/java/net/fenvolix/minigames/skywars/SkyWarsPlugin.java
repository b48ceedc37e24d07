/*
 * Wires SkyWars into the minigame core and runs its game cycle. onServerEnable runs once: it sets
 * the static instance, registers the SkyWars boxes and random kit, and reads the mode. It then
 * builds the engine on the "skywars" world, followed by the team manager, game manager and start
 * countdown, each handed to MinigameCore. loadEngine and afterServerEnabled attach the finisher,
 * the fight handler and the private-game settings. Between games, onCleanup tears down the
 * managers and the mode and resets the shared chest stage, and onStartup reads the mode from
 * config again and restarts the 60-second countdown.
 */
package net.fenvolix.minigames.skywars;

import java.util.UUID;

import lombok.Getter;
import lombok.Setter;
import net.syneren.minigames.jartexcosmetics.FenvolixIngameCosmetics;
import net.syneren.minigames.skywars.common.settings.ChestRefillSetting;
import net.syneren.minigames.skywars.common.settings.ChestRefillTimeSetting;
import net.syneren.minigames.skywars.common.settings.HeightLimitSetting;
import net.syneren.minigames.skywars.common.settings.MaxedKitsSetting;
import net.syneren.minigames.skywars.common.settings.MaxedTalentSetting;
import net.syneren.minigames.skywars.common.settings.PauseGameSetting;
import net.syneren.minigames.skywars.common.settings.SkyCrateSetting;
import net.syneren.minigames.skywars.common.settings.SpawnArmorSetting;
import net.fenvolix.minigames.api.API;
import net.fenvolix.minigames.api.box.Box;
import net.fenvolix.minigames.api.user.UserRegister;
import net.fenvolix.minigames.core.AbstractGamePlugin;
import net.fenvolix.minigames.core.MinigameCore;
import net.fenvolix.minigames.core.ServerType;
import net.fenvolix.minigames.core.game.GameEngine;
import net.fenvolix.minigames.core.game.GameSetting;
import net.fenvolix.minigames.core.game.countdowns.announce.CountdownType;
import net.fenvolix.minigames.core.items.box.skywars.SkyWarsBoxes;
import net.fenvolix.minigames.core.items.kit.skywars.SkyWarsKits;
import net.fenvolix.minigames.core.utils.config.SynerenConfig;
import net.fenvolix.minigames.ingamecosmetics.IngameCosmeticsManager;
import net.fenvolix.minigames.skywars.core.SkyWarsFinish;
import net.fenvolix.minigames.skywars.core.config.SkyWarsConfig;
import net.fenvolix.minigames.skywars.core.users.SkyUser;
import net.fenvolix.minigames.skywars.core.users.SkyUserImpl;
import net.fenvolix.minigames.skywars.countdown.GameStartCountdown;
import net.fenvolix.minigames.skywars.game.ChestState;
import net.fenvolix.minigames.skywars.game.GameSelector;
import net.fenvolix.minigames.skywars.game.SkyWarsGameManager;
import net.fenvolix.minigames.skywars.game.chests.GameChest;
import net.fenvolix.minigames.skywars.listener.PlayerFightListener;
import net.fenvolix.minigames.skywars.mode.ModeType;
import net.fenvolix.minigames.skywars.mode.SkyWarsMode;
import net.fenvolix.minigames.skywars.team.SkyWarsTeamManager;

import org.bukkit.Bukkit;

/**
 * Main class of SkyWars: one map of islands, the mode from config.yml's "skywarsMode" (or the
 * players' vote), the world in "skywars".
 */
public class SkyWarsPlugin extends AbstractGamePlugin implements UserRegister<SkyUser> {

    /**
     * When the current game started, in epoch milliseconds; the first seconds are a grace time.
     */
    public static long START_TIME;

    /**
     * Set in onServerEnable and null before it; Lombok makes this getter static, so other classes
     * reach the plugin without holding a reference.
     */
    @Getter
    private static SkyWarsPlugin instance;

    /**
     * Can be replaced through the setter, but onStartup reads the mode from config again, so a
     * mode set from outside lasts only until the next startup.
     */
    @Getter
    @Setter
    private SkyWarsMode mode;
    @Getter
    private SkyWarsGameManager gameManager;
    @Getter
    private SkyWarsTeamManager teamManager;
    /**
     * Built once in onServerEnable and reused for every game; onStartup resets its timer and
     * starts it again.
     */
    private GameStartCountdown countdown;

    @Override
    public void getGameSettings() {
        GameSetting.USING_DAYLIGHT_CYCLE.disable();
    }

    @Override
    public void onServerEnable() {
        // Assigned before the rest of setup, so getInstance() already returns this plugin to
        // anything the calls below run.
        instance = this;
        Box.register(SkyWarsBoxes.values());
        API.getKitAPI().addKit(SkyWarsKits.RANDOM_KIT);

        // The team manager picks its team type from the mode
        mode = getConfiguredMode();

        // The engine is not kept in a field; the next lines and loadEngine read it back through
        // MinigameCore.getGameEngine(), so it has to be created before them. The map name comes
        // from the config key "mapName".
        new GameEngine("SkyWars", "&e&lSkyWars &6\u2756 &7", MinigameCore.getConfig().getString("mapName"));
        // Bukkit.getWorld gives null when no world called "skywars" is loaded, and that value is
        // passed on as it is.
        MinigameCore.getGameEngine().loadWorld(Bukkit.getWorld("skywars"));
        MinigameCore.getGameEngine().useBorderManager();

        teamManager = new SkyWarsTeamManager();
        // Handed to the core before init runs, and afterwards also registered as a listener so it
        // receives Bukkit events.
        MinigameCore.setTeamManager(teamManager);
        teamManager.init(MinigameCore.getConfig());
        registerListener(teamManager);

        gameManager = new SkyWarsGameManager();
        MinigameCore.setGameManager(gameManager);
        new GameSelector();
        enableLuckyMode();

        // Takes the team manager's minimum player count, so it must come after teamManager.init;
        // init only prepares the countdown, and start is called later in onStartup.
        countdown = new GameStartCountdown(60, teamManager.getMinPlayers(), CountdownType.STARTING);
        countdown.init();
    }

    private SkyWarsMode getConfiguredMode() {
        // Maps the "skywarsMode" config text to a ModeType and takes its mode; both server enable
        // and every startup go through here.
        return ModeType.byName(MinigameCore.getConfig().getString("skywarsMode")).getMode();
    }

    /**
     * The vote at the start replaces every mode but a lucky block or spooky one, which is enabled
     * here.
     */
    private void enableLuckyMode() {
        // Only these two mode types are enabled in this class; any other mode gets no onModeEnable
        // call from here.
        if (mode.getModeType() == ModeType.LUCKYBLOCK || mode.getModeType() == ModeType.SPOOKY) {
            mode.onModeEnable();
        }
    }

    @Override
    public void loadEngine() {
        MinigameCore.getGameEngine().setGameFinisher(new SkyWarsFinish());
        MinigameCore.getGameEngine().setFightHandler(new PlayerFightListener());
        MinigameCore.getGameEngine().registerPreGameChat(true, true, true);
        MinigameCore.getGameEngine().startGivingPlayTimeReward(15);
    }

    @Override
    public void afterServerEnabled() {
        super.afterServerEnabled();
        API.getPrivateGameAPI().registerSetting(new HeightLimitSetting());
        API.getPrivateGameAPI().registerSetting(new ChestRefillSetting());
        API.getPrivateGameAPI().registerSetting(new ChestRefillTimeSetting());
        API.getPrivateGameAPI().registerSetting(new SkyCrateSetting());
        // GameChest reads this setting's value whenever it fills an ARMOR chest, so it must be
        // registered before any chest is filled.
        API.getPrivateGameAPI().registerSetting(new SpawnArmorSetting());
        API.getPrivateGameAPI().registerSetting(new MaxedKitsSetting());
        API.getPrivateGameAPI().registerSetting(new MaxedTalentSetting());
        API.getPrivateGameAPI().registerSetting(new PauseGameSetting());
    }

    @Override
    public void onCleanup() {
        // The managers are cleaned before the mode is disabled; onModeDisable runs on whatever
        // mode is set at that point, including one put in through setMode.
        gameManager.cleanup();
        teamManager.cleanup();
        mode.onModeDisable();
        // CHEST_STATE is static and outlives a game, so it is put back to START here; without
        // this, the next game's fills would start at the last stage reached.
        GameChest.CHEST_STATE = ChestState.START;
    }

    @Override
    public void onStartup() {
        // Reads the config mode again, dropping any mode set during the last game, then enables it
        // if it is a lucky block or spooky one.
        mode = getConfiguredMode();
        enableLuckyMode();
        // The same countdown object is reused, so its timer is set back to 60 seconds before each
        // start.
        countdown.setTimer(60);
        countdown.start();
    }

    @Override
    public SkyUser registerUser(String name, UUID uuid) {
        return new SkyUserImpl(name, uuid);
    }

    @Override
    public SynerenConfig getGameConfig() {
        // A new SkyWarsConfig is built on every call rather than kept.
        return new SkyWarsConfig();
    }

    @Override
    public ServerType getServerType() {
        return ServerType.FENVOLIX;
    }

    @Override
    public IngameCosmeticsManager getIngameCosmeticManager() {
        return new FenvolixIngameCosmetics();
    }
}
