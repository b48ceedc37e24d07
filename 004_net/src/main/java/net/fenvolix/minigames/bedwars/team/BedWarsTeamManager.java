/*
 * Builds and manages the BedWars teams for one arena. init maps the configured team size to a game
 * type, registers this object as the team-chat formatter, and turns each key under "teams.spawns"
 * into a BedWarsTeam via setTeamLocations. A team is registered only when its spawn and both bed
 * halves resolve; otherwise a Sentry event is sent. The other methods then work on the registered
 * teams: joining through the selector menu, counting active and alive teams, coloring name tags
 * and finding the team whose bed is near a block. cleanup cancels the scoreboard updater and the
 * end-game check and cleans up every registered team.
 */
package net.fenvolix.minigames.bedwars.team;

import io.sentry.Sentry;
import io.sentry.SentryEvent;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.stream.Collectors;

import javax.annotation.Nullable;

import net.syneren.minigames.bedwars.core.util.BedUtils;
import net.fenvolix.minigames.api.game.GType;
import net.fenvolix.minigames.api.user.Users;
import net.fenvolix.minigames.bedwars.core.users.BedUser;
import net.fenvolix.minigames.bedwars.handler.GameEndCheck;
import net.fenvolix.minigames.core.MinigameCore;
import net.fenvolix.minigames.core.game.state.GameState;
import net.fenvolix.minigames.core.game.team.Team;
import net.fenvolix.minigames.core.game.team.TeamColor;
import net.fenvolix.minigames.core.game.team.TeamManager;
import net.fenvolix.minigames.core.game.team.listener.TeamChatFormatter;
import net.fenvolix.minigames.core.game.world.util.LocationSerializer;
import net.fenvolix.minigames.core.users.game.IngameUser;
import net.fenvolix.minigames.core.utils.menu.fenvolix.FenvolixMenu;
import net.fenvolix.minigames.util.logging.Logger;

import org.bukkit.Location;
import org.bukkit.Sound;

public class BedWarsTeamManager extends TeamManager<BedUser, BedWarsTeam> implements TeamChatFormatter {
	
	// Inventory slots used for the team items in the team selector
	private int[] teamSlots = {10, 12, 14, 16, 19, 21, 23, 25};
	/**
	 * Set from outside through setGameEndCheck; it stays null until then, which is why cleanup
	 * checks it.
	 */
	private GameEndCheck gameEndCheck;
	
	@Override
	public void init() {
		// Sizes not listed here leave the team type as it was.
		switch (getTeamSize()) {
			case 1:
				setTeamType(GType.SOLO);
				break;
			case 2:
				setTeamType(GType.DOUBLES);
				break;
			case 3:
				setTeamType(GType.TRIPLES);
				break;
			case 4:
				setTeamType(GType.QUAD);
				break;
			case 12:
				setTeamType(GType.SANTA);
				break;
			
			default:
				break;
		}
		
		Logger.log("Loading BedWarsTeamManager with type" + getTeamType().getName());
		MinigameCore.getTeamManager()
				.registerTeamChat(this);
		
		// If "teams" exists but "teams.spawns" does not, Bukkit returns a null section, and the
		// resulting NullPointerException is caught here and reported as missing spawns.
		try {
			String t;
			if (getConfig().contains("teams")) {
				for (String value : getConfig().getConfigurationSection("teams.spawns")
						.getKeys(false)) {
					t = value;
					
					BedWarsTeam team = new BedWarsTeam();
					// Each config key is parsed as an integer and used both as the config path
					// segment and as the TeamColor id.
					setTeamLocations(team, Integer.parseInt(t));
				}
			}
		} catch (NullPointerException e) {
			System.out.print("Spawns have not been set yet.");
		}
		
		Logger.log("Loaded all BedWars teams.");
	}
	
	/**
	 * Team color ids match the config keys used in init, so the locations are re-read from the
	 * same "teams.spawns.<id>" paths.
	 */
	@Override
	public void reloadTeams() {
		// Reapply the configured locations for all teams
		for (BedWarsTeam team : getRegisteredTeams().values()) {
			int t = team.getTeamColor()
					.getId();
			setTeamLocations(team, t);
		}
	}
	
	@Override
	public void cleanup() {
		if (scoreboardUpdater != null) {
			scoreboardUpdater.cancelIfStarted();
			// Nulling the field lets a second cleanup call skip the cancel.
			scoreboardUpdater = null;
		}
		
		if (gameEndCheck != null) {
			gameEndCheck.cancelIfStarted(); // can be null
		}
		
		for (BedWarsTeam team : getRegisteredTeams().values()) {
			team.cleanup();
		}
	}
	
	/**
	 * Reads "teams.spawns.<t>.general" for the spawn and "teams.spawns.<t>.bed" for the bed. With
	 * no spawn entry the method returns early, so the team is neither registered nor reported.
	 */
	private void setTeamLocations(BedWarsTeam team, int t) {
		String spawnLoc = getConfig().getString("teams.spawns." + t + ".general");
		
		if(spawnLoc == null) return;
		
		Location spawnLocation = LocationSerializer.deserialize(spawnLoc);
		team.setSpawnLocation(spawnLocation);
		
		Location bedLoc = LocationSerializer.deserialize(getConfig().getString("teams.spawns." + t + ".bed"));
		team.setBedLocation(bedLoc);
		
		// The first two entries of the returned array are stored as the two halves of the bed.
		Location[] location = BedUtils.setBed(bedLoc);
		team.setBedLoc1(location[0]);
		team.setBedLoc2(location[1]);
		
		// The color must be set before the log line below, which reads its name.
		team.setTeamColor(TeamColor.getTeamColorById(t));
		
		Logger.log("Setting bed for " + team.getTeamColor().name());
		
		// Registration needs both bed halves and the spawn; otherwise the values are attached to a
		// Sentry event so the broken team can be found.
		if (team.getBedLoc1() != null && team.getBedLoc2() != null && team.getSpawnLocation() != null) {
			registerTeam(team);
		} else {
			SentryEvent event = MinigameCore.getQuickEmptyCapture("Team was not setup correctly!");
			event.setExtra("team", t);
			event.setExtra("bed_loc_1", team.getBedLoc1());
			event.setExtra("bed_loc_2", team.getBedLoc2());
			event.setExtra("spawn_location", team.getSpawnLocation());
			Sentry.captureEvent(event);
		}
	}
	
	public void setTeam(BedUser user, BedWarsTeam team) {
		user.msg(MinigameCore.getPrefix() + "You are now in team " + team.getColor() + team.getName() + "&7.");
		// The user is removed from the old team before being added to the new one, so they end up
		// in one team's member list. Choosing the same team removes and re-adds them.
		BedWarsTeam oldTeam = user.getTeam();
		
		if (oldTeam != null) {
			oldTeam.removeMember(user);
		}
		
		user.setTeam(team);
		team.addMember(user);
	}
	
	/**
	 * Counts teams that are activated and have at least one member.
	 */
	public int getActivatedTeams() {
		return (int) getTeams().stream()
				.filter(t -> t.isActivated() && t.getMembers()
						.size() > 0)
				.count();
	}
	
	/**
	 * For every user who has a team and is not spectating, every user with a team, including
	 * themselves, gets their team color on that user's board.
	 */
	public void setTeamNameTags() {
		for (BedUser user : Users.getUserList(BedUser.class)) {
			if (user.getTeam() != null && !user.isSpectating()) {
				for (BedUser other : Users.getUserList(BedUser.class)) {
					if (user.getFenvolixBoard() == null || other.getTeam() == null) {
						continue;
					}
					user.getFenvolixBoard()
							.addTeamColor(
									other.getName(),
									other.getTeam()
											.getTeamColor()
							);
				}
			}
		}
	}
	
	/**
	 * Updates name tags in both directions for one user: origin sees everyone's team color, and
	 * everyone sees origin's.
	 */
	public void setTeamNameTags(BedUser origin) {
		for (BedUser other : Users.getUserList(BedUser.class)) {
			if (origin.getFenvolixBoard() != null) {
				if (other.getTeam() != null)
					origin.getFenvolixBoard()
							.addTeamColor(other.getName(),
									other.getTeam()
											.getTeamColor()
							);
			}
			
			if (other.getFenvolixBoard() != null) {
				if (origin.getTeam() != null)
					other.getFenvolixBoard()
							.addTeamColor(origin.getName(),
									origin.getTeam()
											.getTeamColor()
							);
			}
		}
	}
	
	public List<BedUser> getTopKills(int size) {
		List<BedUser> topKills = new ArrayList<>(getPlayers());
		// Sorts by final kills, highest first. For example, kills 5, 2, 7 with size 2 give the
		// users with 7 and 5.
		topKills.sort((o1, o2) -> o2.getFinalKills(true) - o1.getFinalKills(true));
		
		return topKills.stream()
				.limit(size)
				.collect(Collectors.toList());
	}
	
	public boolean areTeammates(BedUser a, BedUser b) {
		return a.getTeam()
				.equals(b.getTeam());
	}
	
	/**
	 * Returns the first team in getTeams order that is not full, or null when all are full.
	 */
	public BedWarsTeam firstEmpty() {
		return getTeams().stream()
				.filter(t -> !t.isFull())
				.findFirst()
				.orElse(null);
	}
	
	public void openTeamSelector(BedUser user) {
		// Uses four rows when there are more than six teams, otherwise three.
		FenvolixMenu menu = new FenvolixMenu("Team Selector", getTeamAmount() > 6 ? 4 : 3);
	
		// The handler re-adds one item per registered team at menu.firstEmpty(teamSlots);
		// menu.update after a join runs it again to refresh the items.
		menu.setUpdateHandler(() -> {
			for (BedWarsTeam team : getRegisteredTeams().values()) {
				menu.addMenuClick(team.getTeamSelectorItem(), (type -> {
					// The game state is checked when the item is clicked, so a menu opened before
					// the start still refuses joins after the game starts.
					if (GameState.getState() == GameState.IN_GAME) {
						user.msg(MinigameCore.getPrefix() + "Game is already started. You can not choose a team.");
						user.closeInventory();
						return;
					}
	
					BedWarsTeam selected = user.getTeam();
	
					if (selected != null && selected.equals(team)) {
						user.msg(MinigameCore.getPrefix() + "You are already in team " + team.getDisplayName() + "&7.");
						user.playSound(Sound.ENDERMAN_TELEPORT, 3f, 0);
						return;
					}
	
					if (team.isFull()) {
						user.msg(MinigameCore.getPrefix() + team.getDisplayName() + " &7is already full!");
						user.playSound(Sound.ENDERMAN_TELEPORT, 3f, 0);
						return;
					}
	
					setTeam(user, team);
					user.playSound(Sound.ORB_PICKUP);
					menu.update();
				}), menu.firstEmpty(teamSlots));
			}
		});
	
		menu.openMenu(user);
	}
	
	/**
	 * Returns the first team that has at least the given number of free slots, e.g. 2 for a pair
	 * joining together, or null if none does.
	 */
	public BedWarsTeam getTeamWithSlots(int slots) {
		return getTeams().stream()
				.filter(t -> !t.isFull())
				.filter(t -> t.getFreeSlots() >= slots)
				.findFirst()
				.orElse(null);
	}
	
	/**
	 * A team counts as alive when it is activated, has alive members and is not killed off.
	 */
	@Override
	public Collection<BedWarsTeam> getTeamsAlive() {
		return getTeams().stream()
				.filter(t -> t.isActivated() && !t.getAliveMembers()
						.isEmpty() && t.getAliveMembers()
						.size() > 0 && !t.isKilledOff())
				.collect(Collectors.toList());
	}
	
	/**
	 * Same filter as getTeamsAlive but with getAliveMembers(true).
	 */
	public List<BedWarsTeam> getActualPlayingTeams() {
		return getTeams().stream()
				.filter(t -> t.isActivated() && !t.getAliveMembers(true)
						.isEmpty() && t.getAliveMembers(true)
						.size() > 0 && !t.isKilledOff())
				.collect(Collectors.toList());
	}
	
	/**
	 * Returns the team whose bed is nearest to the location, ignoring beds more than 10 blocks
	 * away. -1 marks that no candidate has been found yet. For example, beds at distances 4 and 8
	 * return the first team; a single bed at 12 returns null.
	 */
	@Nullable
	public BedWarsTeam getTeamByBedLocation(Location location) {
		double lowestDistance = -1;
		BedWarsTeam lowestTeam = null;
		
		for (BedWarsTeam value : getRegisteredTeams().values()) {
			if (lowestDistance == -1) {
				double d = value.getBedLocation()
						.distance(location);
				
				if (d > 10) continue;
				
				lowestTeam = value;
				lowestDistance = d;
				continue;
			}
			
			double d = value.getBedLocation()
					.distance(location);
			
			if (d > 10) continue;
			
			if (d < lowestDistance) {
				lowestDistance = d;
				lowestTeam = value;
			}
		}
		
		return lowestTeam;
	}
	
	@Override
	public String formatGlobal(Team team, IngameUser sender) {
		// Builds a chat format string in which %2$s is the message argument, e.g. the team color,
		// "&lRED&r", the rank prefix and name, then the message.
		return
				team.getColor()
						+ "&l" + team.getName()
						.toUpperCase() + "&r"
						+ " "
						+ sender.getRankPrefix()
						+ sender.getDisplayName() + ":" + sender.getChatColor("&f")
						+ " %2$s";
	}
	
	@Override
	public String formatTeam(Team team, IngameUser sender) {
		return
				team.getColor() + "&lTEAM&f"
						+ " " + sender.getRankPrefix()
						+ sender.getDisplayName() + ":&f %2$s";
	}
	
	public int[] getTeamSlots() {
		return teamSlots;
	}
	
	public GameEndCheck getGameEndCheck() {
		return gameEndCheck;
	}
	
	public void setTeamSlots(int[] teamSlots) {
		this.teamSlots = teamSlots;
	}
	
	public void setGameEndCheck(GameEndCheck gameEndCheck) {
		this.gameEndCheck = gameEndCheck;
	}
}
