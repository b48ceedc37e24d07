/*
 * Sets players up as they join a SkyWars game and blocks some items early on. A join either makes
 * the user a spectator, with its own team, a spectator board and delayed nametags, or resets the
 * player, hands out hotbar items and builds a pregame board whose player count is pushed to every
 * SkyUser. Quits clear the inventory and raise a leave event.
 */
package net.fenvolix.minigames.skywars.game;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;

import net.fenvolix.minigames.api.API;
import net.fenvolix.minigames.api.game.GType;
import net.fenvolix.minigames.api.user.Users;
import net.fenvolix.minigames.core.MinigameCore;
import net.fenvolix.minigames.core.game.events.GameJoinEvent;
import net.fenvolix.minigames.core.game.state.GameJoinState;
import net.fenvolix.minigames.core.game.state.GameState;
import net.fenvolix.minigames.core.scoreboard.BoardBuilder;
import net.fenvolix.minigames.core.scoreboard.FenvolixBoard;
import net.fenvolix.minigames.core.users.game.IngameUser;
import net.fenvolix.minigames.skywars.SkyWarsPlugin;
import net.fenvolix.minigames.skywars.core.users.SkyUser;
import net.fenvolix.minigames.skywars.game.events.SkyUserLeaveEvent;
import net.fenvolix.minigames.skywars.game.items.GameItems;
import net.fenvolix.minigames.skywars.mode.ModeType;
import net.fenvolix.minigames.skywars.team.game.SkyWarsTeam;
import net.fenvolix.minigames.util.Schedulers;
import net.fenvolix.minigames.util.Utils;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.GameMode;
import org.bukkit.Material;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.entity.Projectile;
import org.bukkit.entity.Snowball;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.entity.ProjectileLaunchEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.metadata.FixedMetadataValue;

public class GameListener implements Listener {
	@EventHandler
	public void onJoinGame(GameJoinEvent e) {
		IngameUser user = e.getUser();

		// When joins only allow spectating, none of the player reset below runs.
		if (GameState.getState().getGameJoinState() == GameJoinState.CAN_SPECTATE) {
			joinSpectator(user);
			return;
		}

		user.setGameMode(GameMode.SURVIVAL);
		user.setHealth(20.0);
		user.getInventory().clear();
		user.clearArmor();
		user.setFoodLevel(20);
		user.setSaturation(20.0f);
		user.getInventory().setHeldItemSlot(0);
		user.setLevel(0);

		// The box selector is never handed out here; other items must be both enabled and
		// supported.
		for (GameItems hotbarItem : GameItems.CACHE) {
			if (hotbarItem.isEnabled() && hotbarItem != GameItems.BOX_SELECTOR && hotbarItem.isSupported()) {
				hotbarItem.giveItem(user);
			}
		}

		// A joining user that is not a SkyUser stops the handler with an AssertionError, after the
		// items were already given.
		SkyUser sk = Users.getUser(user, SkyUser.class);
		if (sk == null)
			throw new AssertionError();
		setPregameBoard(sk);
	}

	private String getBoardTitle() {
		return SkyWarsPlugin.getInstance().getMode().getModeType() == ModeType.LUCKYBLOCK ? "&c&lSanta SkyWars" : "&e&lSkyWars";
	}

	private void setPregameBoard(SkyUser user) {
		FenvolixBoard scoreboard = user.getOrMakeFenvolixBoard();

		// The count shown is one more than the engine's alive players, so 3 alive reads as 4.
		int players = MinigameCore.getGameEngine().getAliveGamePlayers() + 1;
		int timer = 0;

		scoreboard.setDisplayName(getBoardTitle());
		scoreboard.setLine(11, FenvolixBoard.getDateFormatted());
		scoreboard.setLine(10, "");
		scoreboard.setLine(9, "&6&l Personal");
		scoreboard.setLine(8, FenvolixBoard.getBrainsFormatted(user.getBrains(false), user.getMaxBrains()));
		scoreboard.setLine(7, FenvolixBoard.getCoinsFormatted(user.getCoins()));
		// Kit line: a cross in lucky block mode, None without an active kit, else the kit name
		// minus " Kit", so Archer Kit shows Archer.
		scoreboard.setLine(6, FenvolixBoard.getKitFormatted(SkyWarsPlugin.getInstance().getMode().getModeType() == ModeType.LUCKYBLOCK ? "&c✖" : (user.getActiveKit(API.getCoreAPI().getMode()) == null ? "&cNone" : user.getActiveKit(API.getCoreAPI().getMode()).getName().replace(" Kit", ""))));
		scoreboard.setLine(5, "");
		scoreboard.setLine(4, FenvolixBoard.getPlayersFormatted(players, MinigameCore.getTeamManager().getMaxPlayers()));
		// Since timer stays 0, this reads 0s while STARTING and Unknown in any other state.
		scoreboard.setLine(3, "&fStarting: &a" + (GameState.getState() == GameState.STARTING ? timer + "s" : "&7Unknown"));
		scoreboard.setLine(2, "&fMap: &a" + MinigameCore.getGameEngine().getMapName());
		scoreboard.setLine(1, "");
		scoreboard.setLine(0, "&6play.skyserver.example");

		user.setFenvolixBoard(scoreboard);

		for (SkyUser on : Users.getUserList(SkyUser.class)) {
			on.getFenvolixBoard().setLine(4, FenvolixBoard.getPlayersFormatted(players, MinigameCore.getTeamManager().getMaxPlayers()));
		}
		user.adjustNameTag();
	}

	private void joinSpectator(IngameUser user) {

		// Spectators get no loot box at the end, go to the spectator spawn and show a grey [SPEC]
		// prefix in the tab list.
		user.setRandomLootBoxAtEndOfTheGame(false);
		user.teleport(MinigameCore.getTeamManager().getSpectatorSpawn());
		user.setPlayerListName(Utils.color("&7[SPEC] " + user.getDisplayName()));

		setSpectatorBoard(user);
		// Each spectator gets a new SkyWarsTeam with a random UUID, so no two spectators share a
		// team.
		SkyWarsTeam fakeTeam = new SkyWarsTeam();
		fakeTeam.setTeamID(UUID.randomUUID());
		user.setTeam(fakeTeam);
		user.setSpectating(true);

		// Twenty ticks later the board made by setSpectatorBoard gets health below names and in
		// the list, and nametags are set.
		Schedulers.runTaskLater(() -> {

			final FenvolixBoard sb = user.getFenvolixBoard();
			sb.useHeartsBelowName();
			sb.useListHealth();
			SkyWarsPlugin.getInstance().getTeamManager().setTeamNametags(user);

		}, 20L);
	}

	private void setSpectatorBoard(IngameUser user) {
		new BoardBuilder(user) {
			@Override
			public String getHeader() {
				return getBoardTitle();
			}

			@Override
			public List<String> getLines() {
				// Lines run top to bottom; the blank entries keep spacing, and kills and assists
				// always show 0 for a spectator.
				return new ArrayList<>(Arrays.asList(
						FenvolixBoard.getDateFormatted(),
						"",
						"",
						"",
						"",
						"&fMode: " + SkyWarsPlugin.getInstance().getMode().getName(),
						"&f" + (MinigameCore.getTeamManager().getTeamType() == GType.SOLO ? "Players" : "Teams") + " left: &a" + MinigameCore.getTeamManager().getTeamsAlive().size(),
						"",
						" &fKills: &a0",
						" &fAssists: &a0",
						""
				));
			}

			@Override
			public String getFooter() {
				return "&6play.skyserver.example";
			}
		}.apply();
	}

	@EventHandler
	public void onQuit(PlayerQuitEvent e) {
		// The inventory is cleared for every quitter, but the leave event fires only for users
		// known as SkyUsers.
		Player p = e.getPlayer();
		p.getInventory().clear();
		SkyUser sk = Users.getUser(p, SkyUser.class);
		if (sk != null)
			Bukkit.getServer().getPluginManager().callEvent(new SkyUserLeaveEvent(sk, SkyUserLeaveEvent.LeaveReason.LEAVE));
	}

	@EventHandler(ignoreCancelled = true)
	public void onSpecialItem(ProjectileLaunchEvent event) {
		Projectile projectile = event.getEntity();
		LivingEntity shooter = (LivingEntity) projectile.getShooter();

		// Only a snowball thrown by a player whose held item's name, with colours stripped and
		// case ignored, is Explosive Creeper gets the creeper metadata set to true.
		if (shooter instanceof Player && projectile instanceof Snowball && ((Player) shooter).getItemInHand().hasItemMeta() && ((Player) shooter).getItemInHand().getItemMeta().hasDisplayName() && ChatColor.stripColor(((Player) shooter).getItemInHand().getItemMeta().getDisplayName()).equalsIgnoreCase("Explosive Creeper")) {
			projectile.setMetadata("creeper", new FixedMetadataValue(MinigameCore.getPlugin(), true));
		}
	}

	@EventHandler
	public void onItemDuringGrace(PlayerInteractEvent e) {
		// Physical actions such as stepping on pressure plates are never blocked.
		if (e.getAction() == Action.PHYSICAL)
			return;

		// Grace period: the first five seconds after the game start
		if (SkyWarsPlugin.START_TIME + 5000 < System.currentTimeMillis())
			return;

		// Clicking a chest without sneaking leaves the event alone so chests still open in the
		// grace period; sneak-clicking a chest falls through to the item check.
		if (e.getClickedBlock() != null && e.getClickedBlock().getType() == Material.CHEST) {
			if (!e.getPlayer().isSneaking())
				return;
		}

		Material type = e.getPlayer().getItemInHand().getType();

		// && binds tighter than ||, so the item meta check applies only to snowballs: a plain
		// snowball passes, while any ender pearl, bow or slime ball is blocked.
		if (type == Material.ENDER_PEARL || type == Material.BOW || type == Material.SLIME_BALL || type == Material.SNOW_BALL && e.getPlayer().getItemInHand().hasItemMeta()) {
			e.setCancelled(true);
			// Five ticks later the inventory is resent to the client after the cancelled use.
			Schedulers.runTaskLater(() -> e.getPlayer().updateInventory(), 5L);
			SkyUser user = Users.getUser(e.getPlayer(), SkyUser.class);
			// Spectators and users with no SkyUser still have the action cancelled but get no
			// message.
			if (user == null || user.isSpectating())
				return;

			user.msg(MinigameCore.getErrorPrefix() + "You cannot use this item yet.");
		}
	}
}
