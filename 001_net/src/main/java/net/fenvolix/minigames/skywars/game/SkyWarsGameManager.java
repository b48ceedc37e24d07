/*
 * Holds a SkyWars match's shared state and chest loot logic. Building it registers the game
 * listeners and reads the island size; during play it records filled chests and countdown stands,
 * ranks killers, and fills each chest by deciding whether it lies near a team spawn and then
 * picking a loot table from the team's random chest type, the team size and the global chest
 * stage. cleanup empties every list and map here and in the user listener so the next round starts
 * bare.
 */
package net.fenvolix.minigames.skywars.game;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import net.fenvolix.minigames.api.user.Users;
import net.fenvolix.minigames.core.MinigameCore;
import net.fenvolix.minigames.core.game.GameManager;
import net.fenvolix.minigames.core.users.game.IngameUser;
import net.fenvolix.minigames.skywars.SkyWarsPlugin;
import net.fenvolix.minigames.skywars.core.users.SkyUser;
import net.fenvolix.minigames.skywars.game.chests.ChestType;
import net.fenvolix.minigames.skywars.game.chests.GameChest;
import net.fenvolix.minigames.skywars.game.events.SkyPlayerJoinEvent;
import net.fenvolix.minigames.skywars.listener.GameUserListener;
import net.fenvolix.minigames.skywars.listener.TeamSelectorListener;
import net.fenvolix.minigames.skywars.mode.SkyWarsVoteType;
import net.fenvolix.minigames.skywars.team.game.SkyWarsTeam;
import net.fenvolix.minigames.util.LazyLocation;
import net.fenvolix.minigames.util.Utils;

import org.bukkit.Bukkit;
import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.block.Chest;
import org.bukkit.entity.ArmorStand;

public class SkyWarsGameManager implements GameManager {
	/**
	 * Hotbar item names, already passed through Utils.color.
	 */
	public static final String NAME_BOX_SELECTOR = Utils.color("&e&lBoxes &7(Right Click)");
	public static final String NAME_KIT_SELECTOR = Utils.color("&e&lKits &7(Right Click)");
	public static final String NAME_EXIT = Utils.color("&c&lExit to lobby &7(Right Click)");
	public static final String NAME_VOTE = Utils.color("&e&lVote &7(Right Click)");
	/**
	 * Ranks 1 to 3; each format takes a name and a second value through its two %s slots.
	 */
	public final String[] topKillers = new String[]{"&e#1 Killer &7%s &8▪ &7%s", "&6#2 Killer &7%s &8▪ &7%s", "&c#3 Killer &7%s &8▪ &7%s"};
	private final List<IngameUser> gamePlayers = new ArrayList<>();
	/**
	 * Chest locations recorded as filled, searched by isFilled with a list scan.
	 */
	private final List<LazyLocation> gameChests = new ArrayList<>();
	/**
	 * One countdown armor stand per chest location; keys compare by Location equality.
	 */
	private final Map<Location, ArmorStand> chestStands = new HashMap<>();
	private int islandSize = 20;
	private GameEndCheck gameEndCheck;
	private SkyWarsVoteType gameType;
	private GameUserListener userListener;

	/**
	 * The user listener is kept so cleanup can empty its collections.
	 */
	public SkyWarsGameManager() {
		MinigameCore.getInstance().registerListener(new GameListener());
		MinigameCore.getInstance().registerListener(new TeamSelectorListener());
		MinigameCore.getInstance().registerListener(this.userListener = new GameUserListener());
		// The lowercase key is read first, and the camel-case "islandSize" key is the fallback
		// when it is absent; with neither, the size stays 20.
		this.islandSize = MinigameCore.getConfig().getInt("islandsize", MinigameCore.getConfig().getInt("islandSize", islandSize));
	}

	/**
	 * The key is built with LazyLocation.of(location, true) just as in fillChest; a differently
	 * built key would not match.
	 */
	public boolean isFilled(Chest chest) {
		return gameChests.contains(LazyLocation.of(chest.getLocation(), true));
	}

	public boolean hasCountdownStand(Location location) {
		return chestStands.containsKey(location);
	}

	public void addCountdownStand(Location location, ArmorStand armorStand) {
		chestStands.put(location, armorStand);
	}

	public void fillChest(Chest chest) {
		gameChests.add(LazyLocation.of(chest.getLocation(), true));
	}

	public void setBuildHeight() {
		// A height the private game's host set before the start stays.
		if (MinigameCore.getGameEngine().getBuildHeight() != -1) {
			return;
		}

		// Only the first team's spawn sets the height: spawn Y 80 gives 130; with no teams the
		// height stays -1.
		Iterator<SkyWarsTeam> iterator = MinigameCore.getTeamManager(SkyUser.class, SkyWarsTeam.class).getTeams().iterator();

		if (iterator.hasNext()) {
			SkyWarsTeam team = iterator.next();
			MinigameCore.getGameEngine().setBuildHeight(team.getSpawn().getBlockY() + 50);
		}
	}

	@Override
	public void cleanup() {
		// The end check may never have been set, hence the null guard.
		if (this.gameEndCheck != null)
			this.gameEndCheck.cancelIfStarted();

		this.gamePlayers.clear();
		this.gameChests.clear();
		this.chestStands.clear();
		MinigameCore.getGameEngine().getFightHandler().cleanup();

		// The listener's three collections are emptied before its own cleanup runs.
		this.userListener.getFirstOpened().clear();
		this.userListener.getPlacedChests().clear();
		this.userListener.getPreviousLocations().clear();
		this.userListener.cleanup();
	}

	private Collection<SkyUser> getPlayers() {
		return Users.getUserList(SkyUser.class);
	}

	public List<IngameUser> getTopKills(int size) {
		final List<IngameUser> topKills = new ArrayList<>(this.gamePlayers);
		// Kill counts above the player cap are treated as invalid
		topKills.removeIf(user -> user.getKills(true) > MinigameCore.getTeamManager().getMaxPlayers());

		// Descending by kills, then cut to size: kills 7, 2 and 5 with size 2 give 7 and 5.
		topKills.sort((o1, o2) -> o2.getKills(true) - o1.getKills(true));
		return topKills.stream().limit(size).collect(Collectors.toList());
	}

	/**
	 * Users with no team are skipped; disguised users join under their nickname on the event.
	 */
	public void onPlayerJoinGame(SkyUser player) {
		if (player == null || player.getTeam() == null)
			return;

		player.setGameMode(GameMode.ADVENTURE);

		SkyPlayerJoinEvent e = new SkyPlayerJoinEvent(player);
		if (player.isDisguised())
			e.setNickName(player.getNickedName());
		Bukkit.getServer().getPluginManager().callEvent(e);
	}

	public boolean fillRandomChest(SkyWarsTeam team, final Chest chest) {
		// A chest counts as mid unless it lies within island range of a team spawn
		boolean isMid = true;
		for (SkyWarsTeam t : MinigameCore.getTeamManager(SkyUser.class, SkyWarsTeam.class).getTeams()) {
			if (t == null || t.getSpawn() == null)
				continue;

			// The spawn column's highest block is used and the comparison point takes the chest's
			// Y, so only horizontal distance counts: with island size 20, a chest 15 blocks east
			// of a spawn at any height is an island chest.
			Location s = t.getSpawn().getWorld().getHighestBlockAt(t.getSpawn()).getLocation();
			// Worlds are compared first because Location.distance throws for locations in
			// different worlds.
			if (s.getWorld().equals(chest.getLocation().getWorld()) && chest.getLocation().distance(new Location(s.getWorld(), s.getBlockX(), chest.getY(), s.getBlockZ())) <= SkyWarsPlugin.getInstance().getGameManager().getIslandSize()) {
				isMid = false;
				break;
			}
		}
		if (isMid) {
			// Mid chests use MID at START and MID_FILL at any later stage.
			if (GameChest.CHEST_STATE == ChestState.START) {
				ChestType.MID.getGameChest().fillChest(chest);
			} else {
				ChestType.MID_FILL.getGameChest().fillChest(chest);
			}
		} else {
			// Without a team, an island chest gets a refill table by stage, and nothing at START;
			// this path returns before the chest is recorded as filled.
			if (team == null) {
				if (GameChest.CHEST_STATE == ChestState.FILLED_ONCE) {
					ChestType.ISLAND_FILL.getGameChest().fillChest(chest);
				} else if (GameChest.CHEST_STATE == ChestState.FILLED_TWICE) {
					SkyWarsVoteType gameType = SkyWarsPlugin.getInstance().getGameManager().getGameType();
					// In FILLED_TWICE, LUNATIC and EXTREME games get island refill loot, others
					// mid refill loot.
					if (gameType == SkyWarsVoteType.LUNATIC || gameType == SkyWarsVoteType.EXTREME) {
						ChestType.ISLAND_FILL.getGameChest().fillChest(chest);
					} else {
						ChestType.MID_FILL.getGameChest().fillChest(chest);
					}
				}
				return isMid;
			}

			ChestType chestType = team.getRandomChestType();
			// With teams of more than one, an ARMOR or WEAPONS roll puts armor, weapons and
			// fill-up loot in the same chest, whatever the stage; a null team manager takes the
			// solo branch.
			if (MinigameCore.getTeamManager() != null && MinigameCore.getTeamManager().getTeamSize() > 1) {
				if (chestType == ChestType.ARMOR || chestType == ChestType.WEAPONS) {
					ChestType.ARMOR.getGameChest().fillChest(chest);
					ChestType.WEAPONS.getGameChest().fillChest(chest);
					ChestType.FILL_UP.getGameChest().fillChest(chest);
				} else {
					if (GameChest.CHEST_STATE == ChestState.START) {
						chestType.getGameChest().fillChest(chest);
					} else if (GameChest.CHEST_STATE == ChestState.FILLED_ONCE) {
						ChestType.ISLAND_FILL.getGameChest().fillChest(chest);
					} else if (GameChest.CHEST_STATE == ChestState.FILLED_TWICE) {
						SkyWarsVoteType gameType = SkyWarsPlugin.getInstance().getGameManager().getGameType();
						if (gameType == SkyWarsVoteType.LUNATIC || gameType == SkyWarsVoteType.EXTREME) {
							ChestType.ISLAND_FILL.getGameChest().fillChest(chest);
						} else {
							ChestType.MID_FILL.getGameChest().fillChest(chest);
						}
					}
				}
			} else {
				// Solo: only DEFAULT follows the stage; any other type gets its own table every
				// time, plus FILL_UP when needsFillup is true.
				if (chestType == ChestType.DEFAULT) {
					if (GameChest.CHEST_STATE == ChestState.START) {
						chestType.getGameChest().fillChest(chest);
					} else if (GameChest.CHEST_STATE == ChestState.FILLED_ONCE) {
						ChestType.ISLAND_FILL.getGameChest().fillChest(chest);
					} else if (GameChest.CHEST_STATE == ChestState.FILLED_TWICE) {
						ChestType.MID_FILL.getGameChest().fillChest(chest);
					}
				} else {
					chestType.getGameChest().fillChest(chest);
					if (chestType.needsFillup()) {
						ChestType.FILL_UP.getGameChest().fillChest(chest);
					}
				}
			}
		}
		// Recorded through the plugin's game manager; the return is true only for mid chests.
		SkyWarsPlugin.getInstance().getGameManager().fillChest(chest);
		return isMid;
	}

	/**
	 * Returns the array itself, so callers can change its entries.
	 */
	public String[] getTopKillers() {
		return this.topKillers;
	}

	/**
	 * Live list, not a copy.
	 */
	public List<IngameUser> getGamePlayers() {
		return this.gamePlayers;
	}

	public List<LazyLocation> getGameChests() {
		return this.gameChests;
	}

	public Map<Location, ArmorStand> getChestStands() {
		return this.chestStands;
	}

	public int getIslandSize() {
		return this.islandSize;
	}

	public GameEndCheck getGameEndCheck() {
		return this.gameEndCheck;
	}

	public SkyWarsVoteType getGameType() {
		return this.gameType;
	}

	public GameUserListener getUserListener() {
		return this.userListener;
	}

	public void setIslandSize(int islandSize) {
		this.islandSize = islandSize;
	}

	public void setGameEndCheck(GameEndCheck gameEndCheck) {
		this.gameEndCheck = gameEndCheck;
	}

	public void setGameType(SkyWarsVoteType gameType) {
		this.gameType = gameType;
	}

	public void setUserListener(GameUserListener userListener) {
		this.userListener = userListener;
	}
}
