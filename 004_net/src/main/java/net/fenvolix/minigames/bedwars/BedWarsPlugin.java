/*
 * Starts and runs a BedWars minigame plugin. onServerEnable builds the game engine, loads the
 * world unless map-test mode is on, and installs the team and game managers into MinigameCore. It
 * then registers listeners, the shop, upgrade and generator managers, commands, the start
 * countdown and a custom player tracker. onStartup resets the countdown to 60 and, outside
 * map-test mode, reloads the spawn, starts the countdown and reloads generators; onCleanup tears
 * those parts down again. Other classes reach the managers through the static instance and its
 * getters. Map-test mode skips the world, game listeners, locations and countdown init, installs a
 * fake private game and shuts the server down on cleanup.
 */
package net.fenvolix.minigames.bedwars;

import java.util.UUID;

import lombok.Getter;
import net.syneren.minigames.bedwars.common.CommonBedWarsPlugin;
import net.syneren.minigames.bedwars.core.listeners.ChestItemListener;
import net.syneren.minigames.bedwars.core.listeners.CommonBlockListener;
import net.syneren.minigames.bedwars.core.listeners.CommonFightListener;
import net.syneren.minigames.bedwars.core.listeners.CommonMobListener;
import net.syneren.minigames.jartexcosmetics.FenvolixIngameCosmetics;
import net.fenvolix.minigames.api.API;
import net.fenvolix.minigames.api.game.GType;
import net.fenvolix.minigames.api.user.UserRegister;
import net.fenvolix.minigames.bedwars.commands.CmdBedWars;
import net.fenvolix.minigames.bedwars.commands.CmdLoadMap;
import net.fenvolix.minigames.bedwars.commands.CmdYouTube;
import net.fenvolix.minigames.bedwars.common.AbstractShopManager;
import net.fenvolix.minigames.bedwars.core.BedWarsFinish;
import net.fenvolix.minigames.bedwars.core.BedWarsGameManager;
import net.fenvolix.minigames.bedwars.core.config.BedWarsConfig;
import net.fenvolix.minigames.bedwars.core.users.BedUser;
import net.fenvolix.minigames.bedwars.core.users.BedUserImpl;
import net.fenvolix.minigames.bedwars.countdown.GameStartCountdown;
import net.fenvolix.minigames.bedwars.generator.manager.GeneratorManager;
import net.fenvolix.minigames.bedwars.handler.GameBedWarsRecap;
import net.fenvolix.minigames.bedwars.handler.GameSelector;
import net.fenvolix.minigames.bedwars.handler.rejoin.RejoinHandler;
import net.fenvolix.minigames.bedwars.listener.GameUserListener;
import net.fenvolix.minigames.bedwars.listener.MobListener;
import net.fenvolix.minigames.bedwars.listener.PlayerBlockListener;
import net.fenvolix.minigames.bedwars.listener.PlayerFightListener;
import net.fenvolix.minigames.bedwars.listener.PlayerItemListener;
import net.fenvolix.minigames.bedwars.mode.BedWarsMode;
import net.fenvolix.minigames.bedwars.mode.normal.NormalMode;
import net.fenvolix.minigames.bedwars.shop.ShopManager;
import net.fenvolix.minigames.bedwars.team.BedWarsPartyListener;
import net.fenvolix.minigames.bedwars.team.BedWarsTeamManager;
import net.fenvolix.minigames.bedwars.upgrades.UpgradeManager;
import net.fenvolix.minigames.bedwars.upgrades.listener.UpgradeListener;
import net.fenvolix.minigames.core.MinigameCore;
import net.fenvolix.minigames.core.ServerType;
import net.fenvolix.minigames.core.game.FakePrivateGame;
import net.fenvolix.minigames.core.game.GameEngine;
import net.fenvolix.minigames.core.game.GameSetting;
import net.fenvolix.minigames.core.game.afk.AfkHandler;
import net.fenvolix.minigames.core.game.common.PlayerTracker;
import net.fenvolix.minigames.core.game.countdowns.GameCountdown;
import net.fenvolix.minigames.core.game.countdowns.announce.CountdownType;
import net.fenvolix.minigames.core.game.reward.GameReward;
import net.fenvolix.minigames.core.game.world.util.LocationSerializer;
import net.fenvolix.minigames.core.items.talent.bedwars.BedWarsTalents;
import net.fenvolix.minigames.core.polar.PolarMinigame;
import net.fenvolix.minigames.core.utils.EntityManager;
import net.fenvolix.minigames.core.utils.config.SynerenConfig;
import net.fenvolix.minigames.ingamecosmetics.IngameCosmeticsManager;
import net.fenvolix.minigames.ingamecosmetics.utils.CustomWither;
import net.fenvolix.minigames.util.LazyLocation;
import net.fenvolix.minigames.util.Utils;
import net.fenvolix.minigames.util.logging.Logger;

import org.bukkit.Bukkit;
import org.bukkit.Location;

public class BedWarsPlugin extends CommonBedWarsPlugin implements UserRegister<BedUser> {

	/**
	 * Assigned in onServerEnable; getInstance returns null before that.
	 */
	private static BedWarsPlugin instance;
	
	/**
	 * Public and mutable; null until read from the "mainSpawn" config key, and set back to null by
	 * onCleanup until onStartup reads it again.
	 */
	public Location spawnLocation;

	private AbstractShopManager shopManager;

	private GameCountdown releaseCountdown;
	private BedWarsTeamManager bedWarsTeamManager;
	private UpgradeManager upgradeManager;
	private GeneratorManager generatorManager;
	/**
	 * Assigned only inside loadGameListeners, so it stays null in map-test mode or when the
	 * "maintenance" key is present.
	 */
	private RejoinHandler rejoinManager;

	/**
	 * Like rejoinManager, set only by loadGameListeners, which is why onCleanup null-checks it.
	 */
	private PlayerBlockListener blockManager;

	/**
	 * Cleared at the end of every onStartup, so it must be set true again through setEvent before
	 * a later startup counts.
	 */
	private boolean event = false;
	/**
	 * Counts startups that begin with event true and wraps at 4, so it stays in 0..3; for example
	 * 3 becomes 4, which resets it to 0.
	 */
	private int waitEventCounter = 0;

	@Getter
	private BedWarsMode mode = new NormalMode();

	@Getter
	private LazyLocation box1;
	@Getter
	private LazyLocation box2;

	@Override
	public void onServerEnable() {
		super.onServerEnable();
		instance = this;

		// The engine is built before the map loads because loadMap reads it through MinigameCore;
		// its constructor registers it there, and it is set again a few lines later.
		GameEngine gameEngine = new GameEngine("BedWars", "&6&lBedWars &e\u2756 &7", getGameConfig().getString("mapName"));
		// Read from the plugin config with a default of false, and it must be set before any of
		// the map-test branches below.
		setMapTest(getConfig().getBoolean("map-test", false));

		if (!this.isMapTest()) {
			loadMap();
		}else{
			// In map-test mode the world is not loaded here; CmdLoadMap is registered in its
			// place.
			registerCommand(new CmdLoadMap());
		}

		MinigameCore.setGameEngine(gameEngine);
		// The same team manager is kept both in MinigameCore and in this class's field, so either
		// path reaches one object.
		BedWarsTeamManager bedWarsTeamManager = new BedWarsTeamManager();
		MinigameCore.setTeamManager(bedWarsTeamManager);
		MinigameCore.setGameManager(new BedWarsGameManager());

		this.bedWarsTeamManager = bedWarsTeamManager;

		if (!this.isMapTest()) {
			// Team setup reads the game config; in map-test mode a FakePrivateGame is installed
			// into PolarMinigame instead.
			MinigameCore.getTeamManager().init(getGameConfig());
		} else {
			makeFakePrivateGame();
		}

		// Game listeners load only when the "maintenance" key is absent and map-test mode is off;
		// this is the only place rejoinManager and blockManager get values.
		if (!MinigameCore.getConfig().contains("maintenance") && !this.isMapTest()) {
			loadGameListeners();
		}

		registerListener(new GameUserListener());

		// Passes rejoinManager, which is still null when the listeners above were skipped.
		MinigameCore.getGameEngine().setPreSpectateListener(rejoinManager);
		shopManager = new ShopManager();
		upgradeManager = new UpgradeManager();

		new UpgradeListener();
		generatorManager = new GeneratorManager(this);
		new GameSelector();

		if (!this.isMapTest()) {
			// loadLocations calls shopManager and generatorManager, so it has to run after both
			// are created above.
			loadLocations();
		}

		MinigameCore.getInstance().registerCommand(new CmdBedWars(), new CmdYouTube());

		// Counts down from 60 with a player threshold taken from the team manager, so it must come
		// after the team manager is installed; it is built even in map-test mode but only
		// initialised otherwise.
		setReleaseCountdown(new GameStartCountdown(60, MinigameCore.getTeamManager().getMinPlayers(), CountdownType.STARTING));
		if (!this.isMapTest()) {
			getReleaseCountdown().init();
		}
		EntityManager.registerEntity("Wither", 64, CustomWither.class);
		BedWarsTalents.registerAll();
		// Sends an actionbar only when the target is a BedUser with a team: the team's chat
		// colour, the bold short name, the colour again, the display name and the distance
		// formatted by Utils.formatDouble; any other target gets nothing from this callback.
		PlayerTracker.setCustomTrack((user, target, distance) -> {
			if (target instanceof BedUser && ((BedUser) target).getTeam() != null) {
				user.sendActionbar(Utils.color(
						String.format(
								PlayerTracker.NEARTEST_MESSAGE,
								((BedUser) target).getTeam().getTeamColor().getChatColor() + "&l" + ((BedUser) target).getTeam().getTeamColor().getShortName() + ((BedUser) target).getTeam().getTeamColor().getChatColor() + " " + target.getDisplayName(),
								Utils.formatDouble(distance)
						)));
			}
		});

		new AfkHandler()
				.startAfkCheck();


		// Also called at every onStartup.
		optionalModes();
	}

	private void makeFakePrivateGame() {
		PolarMinigame.setPrivateGame(new FakePrivateGame());
	}

	/**
	 * Loads shops and generators, then the spawn; a NullPointerException while reading or
	 * deserializing "mainSpawn" is logged and leaves spawnLocation unchanged.
	 */
	public void loadLocations() {
		shopManager.loadShops();
		generatorManager.loadGenerators();

		try {
			this.spawnLocation = LocationSerializer
					.deserialize(MinigameCore.getConfig().getString("mainSpawn"));
		} catch (NullPointerException exc) {
			Logger.log("Error while loading spawn location");
		}
		
		if (MinigameCore.getConfig().contains("lobby.box1")) {
			this.box1 = LocationSerializer.lazyDeserialize(MinigameCore.getConfig().getString("lobby.box1"));
		}
		if (MinigameCore.getConfig().contains("lobby.box2")) {
			this.box2 = LocationSerializer.lazyDeserialize(MinigameCore.getConfig().getString("lobby.box2"));
		}
	}

	/**
	 * Gets the engine through MinigameCore, loads the world named "bedwars", prints the elapsed
	 * milliseconds to standard out, and only then enables the border manager.
	 */
	public void loadMap() {
		long time = System.currentTimeMillis();
		MinigameCore.getGameEngine().loadWorld(Bukkit.getWorld("bedwars"));
		System.out.println("Loading BedWars world took " + (System.currentTimeMillis() - time) + "ms.");
		MinigameCore.getGameEngine().useBorderManager();
	}

	/**
	 * The assignments inside the argument list store the block listener and rejoin handler in
	 * their fields while all nine listeners are registered.
	 */
	public void loadGameListeners() {
		MinigameCore.getInstance().registerListener(
				this.blockManager = new PlayerBlockListener(),new PlayerItemListener(), new CommonBlockListener(), 
				new CommonMobListener(), new ChestItemListener(), new CommonFightListener(), this.rejoinManager = new RejoinHandler(), 
				new BedWarsPartyListener(), new MobListener());

		// Goes through the static instance and relies on rejoinManager having been assigned by the
		// registration call above.
		BedWarsPlugin.getInstance().getRejoinManager().startRejoinChecks();
	}

	private void optionalModes() {
		if (API.getPandaAPI().getMe() != null && "bedwars-monsters".equalsIgnoreCase(API.getPandaAPI().getMe().getServerType())) {
		}
	}


	@Override
	public BedUser registerUser(final String name, final UUID uuid) {
		// Creates a BedUserImpl for each name and UUID pair passed in.
		return new BedUserImpl(name, uuid);
	}

	@Override
	public void onCleanup() {
		// In map-test mode the server is shut down and none of the cleanup below runs.
		if (this.isMapTest()) {
			Bukkit.getServer().shutdown();
			return;
		}
		
		// With maintenance set, game listeners were not loaded, so blockManager and rejoinManager
		// may be null here.
		MinigameCore.getGameManager().cleanup();
		generatorManager.cleanup();
		shopManager.cleanup();
		bedWarsTeamManager.cleanup();
		if (blockManager != null) {
			blockManager.cleanup();
		}
		if (rejoinManager != null) {
			// Only the stored rejoins are cleared; the handler itself is kept.
			rejoinManager.getRejoins().clear();
		}
		spawnLocation = null;
		if(getMode() != null){
			getMode().onModeDisable();
		}
	}

	@Override
	public void onStartup() {
		optionalModes();
		// The timer is reset to 60 even in map-test mode, where the countdown is never started.
		releaseCountdown.setTimer(60);
		if (!this.isMapTest()) {
		// Repeats the spawn loading from loadLocations, because onCleanup set spawnLocation to
		// null.
		try {
			this.spawnLocation = LocationSerializer
					.deserialize(MinigameCore.getConfig().getString("mainSpawn"));
		} catch (NullPointerException exc) {
			Logger.log("Error while loading spawn location");
		}

			releaseCountdown.start();
			generatorManager.loadGenerators();

			// Example: with event true and waitEventCounter at 1, this startup leaves it at 2.
			if (isEvent()) {
				this.waitEventCounter++;
				if (this.waitEventCounter >= 4) {
					this.waitEventCounter = 0;
				}
			}
		} else {
			// In map-test mode the string "restart" is passed to Utils.console instead of starting
			// a round.
			Utils.console("restart");
		}

		// Runs on both branches, so each startup ends with event false.
		setEvent(false);
	}
	
	@Override
	public void loadEngine() {
		MinigameCore.getGameEngine().setGameFinisher(new BedWarsFinish());
		MinigameCore.getGameEngine().setFightHandler(new PlayerFightListener());
		MinigameCore.getGameEngine().registerPreGameChat(true, true, true);
		MinigameCore.getGameEngine().startGivingPlayTimeReward(15);
		// SANTA team type gets a fixed play-again command; otherwise the team size is appended, so
		// a team size of 4 gives "/bedwars-4".
		if (MinigameCore.getTeamManager().getTeamType() == GType.SANTA) {
			MinigameCore.getGameEngine().setPlayAgainCommand("/free-diamonds-please");
		} else {
			MinigameCore.getGameEngine().setPlayAgainCommand("/bedwars-" + MinigameCore.getTeamManager().getTeamSize());
		}
		MinigameCore.getGameEngine().setRecapManager(new GameBedWarsRecap());


		// Zeroes the coins per kill and the exp and coins per assist for this game.
		GameReward.COINS_PER_KILL.setReward(0);
		GameReward.EXP_PER_ASSIST.setReward(0);
		GameReward.COINS_PER_ASSIST.setReward(0);
	}

    /**
     * Throws ClassCastException when the current mode is not of the given type, and returns null
     * when mode is null.
     */
    public <T extends BedWarsMode> T getBedWarsModeCast(Class<T> type) {
        return type.cast(mode);
    }

    @Override
	public SynerenConfig getGameConfig() {
		// A new BedWarsConfig is built on every call; onServerEnable calls this twice.
		return new BedWarsConfig();
	}

	@Override
	public ServerType getServerType() {
		return ServerType.FENVOLIX;
	}

	@Override
	public IngameCosmeticsManager getIngameCosmeticManager() {
		// Returns a new cosmetics manager on each call.
		return new FenvolixIngameCosmetics();
	}

	@Override
	public void getGameSettings() {
		GameSetting.USING_POLARGAME.enable();
		GameSetting.USING_BED_DESTROY_EFFECT.enable();
		GameSetting.USING_FIREBALL_TRAIL.enable();
		GameSetting.USING_WOOD_TYPE.enable();
		GameSetting.USING_SHOPKEEPER_SKIN.enable();
		GameSetting.USING_INSTA_TNT.enable();
		GameSetting.USING_HUNGER.disable();
		GameSetting.ALLOW_CRAFTING.disable();
		GameSetting.USING_ARMOR.disable();
		GameSetting.USING_RANDOM_TICK.disable();
		GameSetting.USING_DAYLIGHT_CYCLE.disable();
	}

	public Location getSpawnLocation() {
		return this.spawnLocation;
	}

	public AbstractShopManager getShopManager() {
		return this.shopManager;
	}

	public GameCountdown getReleaseCountdown() {
		return this.releaseCountdown;
	}

	public BedWarsTeamManager getBedWarsTeamManager() {
		return this.bedWarsTeamManager;
	}

	public UpgradeManager getUpgradeManager() {
		return this.upgradeManager;
	}

	public GeneratorManager getGeneratorManager() {
		return this.generatorManager;
	}

	public RejoinHandler getRejoinManager() {
		return this.rejoinManager;
	}

	public PlayerBlockListener getBlockManager() {
		return this.blockManager;
	}

	public boolean isEvent() {
		return this.event;
	}

	public int getWaitEventCounter() {
		return this.waitEventCounter;
	}

	public void setSpawnLocation(final Location spawnLocation) {
		this.spawnLocation = spawnLocation;
	}

	public void setShopManager(final AbstractShopManager shopManager) {
		this.shopManager = shopManager;
	}

	public void setReleaseCountdown(final GameCountdown releaseCountdown) {
		this.releaseCountdown = releaseCountdown;
	}

	public void setBedWarsTeamManager(final BedWarsTeamManager bedWarsTeamManager) {
		this.bedWarsTeamManager = bedWarsTeamManager;
	}

	public void setUpgradeManager(final UpgradeManager upgradeManager) {
		this.upgradeManager = upgradeManager;
	}

	public void setGeneratorManager(final GeneratorManager generatorManager) {
		this.generatorManager = generatorManager;
	}

	public void setRejoinManager(final RejoinHandler rejoinManager) {
		this.rejoinManager = rejoinManager;
	}

	public void setBlockManager(final PlayerBlockListener blockManager) {
		this.blockManager = blockManager;
	}

	public void setEvent(final boolean event) {
		this.event = event;
	}

	public void setWaitEventCounter(final int waitEventCounter) {
		this.waitEventCounter = waitEventCounter;
	}

	public void setMode(BedWarsMode mode) {
		this.mode = mode;
	}

	public void setBox1(LazyLocation box1) {
		this.box1 = box1;
	}

	public void setBox2(LazyLocation box2) {
		this.box2 = box2;
	}

	public static BedWarsPlugin getInstance() {
		return instance;
	}

}
