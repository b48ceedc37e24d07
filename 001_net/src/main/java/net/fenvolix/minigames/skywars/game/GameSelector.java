/*
 * Catches typed commands naming a SkyWars game or hub, at monitor priority and only if not already
 * cancelled. A player in a running game who is not spectating first raises a mid-game quit event
 * and gets a win streak of -1; then hub is let through while game names are cancelled and the
 * player is sent to that game's server.
 */
package net.fenvolix.minigames.skywars.game;

import net.fenvolix.minigames.api.API;
import net.fenvolix.minigames.api.panda.ConnectionType;
import net.fenvolix.minigames.api.user.Users;
import net.fenvolix.minigames.core.MinigameCore;
import net.fenvolix.minigames.core.game.events.GamePlayerQuitMidGameEvent;
import net.fenvolix.minigames.core.game.state.GameState;
import net.fenvolix.minigames.core.users.game.IngameUser;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;

public class GameSelector implements Listener {

	private final String[] games = {
			"skywars-normal-solo",
			"skywars-normal-team",
			"skywars-1",
			"skywars-2"

	};

	public GameSelector() {
		MinigameCore.getInstance().registerListener(this);
	}

	@EventHandler(priority = EventPriority.MONITOR)
	public void onCommand(PlayerCommandPreprocessEvent e) {
		if (e.isCancelled())
			return;
		Player p = e.getPlayer();
		// Every slash is removed, so /skywars-1 becomes skywars-1.
		String msg = e.getMessage().replace("/", "");
		boolean isHub = msg.equalsIgnoreCase("hub");
		for (String cmd : this.games) {
			if (msg.equalsIgnoreCase(cmd) || isHub) {
				String game = cmd;
				// The numbered aliases map to the solo and team servers.
				if (game.equals("skywars-1")) {
					game = "skywars-normal-solo";
				} else if (game.equals("skywars-2")) {
					game = "skywars-normal-team";
				}
				// Only game names are cancelled; hub passes on as typed.
				if (!isHub)
					e.setCancelled(true);

				if (GameState.currentState(GameState.IN_GAME)) {
					IngameUser ingameUser = Users.getUser(p, IngameUser.class);
					if (ingameUser != null && !ingameUser.isSpectating()) {
						Bukkit.getServer().getPluginManager().callEvent(new GamePlayerQuitMidGameEvent(ingameUser));
						ingameUser.setPreviousWinStreak(-1);
					}
				}

				if (isHub)
					return;
				API.getPandaAPI().sendPlayerToServer(p, game, ConnectionType.GAMES_FROM_GAME);
				return;
			}
		}
	}
}
