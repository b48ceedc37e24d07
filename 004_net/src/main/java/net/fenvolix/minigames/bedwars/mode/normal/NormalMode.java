/*
 * Runs the normal Bed Wars mode. Enable and disable only defer to the base mode, and the mode
 * reports ModeType.NORMAL. At game start it sends every BedUser a centered rules briefing and
 * empties their ender chest.
 */
package net.fenvolix.minigames.bedwars.mode.normal;

import java.util.HashSet;
import java.util.Set;

import net.fenvolix.minigames.api.user.Users;
import net.fenvolix.minigames.bedwars.core.users.BedUser;
import net.fenvolix.minigames.bedwars.mode.BedWarsMode;
import net.fenvolix.minigames.bedwars.mode.ModeType;
import net.fenvolix.minigames.core.MinigameCore;

import org.bukkit.event.Listener;

public class NormalMode extends BedWarsMode {

	@Override
	public void onModeEnable() {
		super.onModeEnable();
	}

	@Override
	public ModeType getModeType() {
		return ModeType.NORMAL;
	}

	@Override
	public void onModeDisable() {
		super.onModeDisable();
	}

	@Override
	public void onGameStart() {
		for (BedUser user : Users.getUserList(BedUser.class)) {
			user.sendMessage("");
			user.sendCenteredMessage("&f&m---&r &6&lThe game has started! &f&m---");
			user.sendCenteredMessage("&e&lGOOD LUCK!");
			user.sendMessage("");
			user.sendCenteredMessage("&7Gather resources from &egenerators &7on different");
			user.sendCenteredMessage("&7islands to trade them for &eitems &7and &eupgrades.");
			// A team size of 1 switches the wording to single players ("players'", "player"); any
			// other size talks about teams.
			user.sendCenteredMessage("&7Break other " + (MinigameCore.getTeamManager().getTeamSize() == 1 ? "players'" : "teams'") + " &ebed&7, and protect your own to be");
			user.sendCenteredMessage("&7the last " + (MinigameCore.getTeamManager().getTeamSize() == 1 ? "player" : "team") + " standing!");
			user.sendMessage("");
			// Each user's ender chest is cleared at the start, so every player begins the game
			// with it empty.
			user.getEnderChest().clear();
		}
	}

	@Override
	public Set<Listener> registerEvents() {
		// A new empty set is returned, so this mode registers no listeners of its own.
		return new HashSet<>();
	}

}
