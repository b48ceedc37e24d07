package net.fenvolix.minigames.skywars.listener;

import net.fenvolix.minigames.api.user.Users;
import net.fenvolix.minigames.core.polar.PolarTeamSelectorUseEvent;
import net.fenvolix.minigames.skywars.SkyWarsPlugin;
import net.fenvolix.minigames.skywars.core.users.SkyUser;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;

/**
 * Opens the team selector when a player of a private game uses the team selector item.
 */
public class TeamSelectorListener implements Listener {

    @EventHandler
    public void onTeamSelector(PolarTeamSelectorUseEvent e) {
        SkyUser user = Users.getUser(e.getPlayer(), SkyUser.class);
        // A player without a SkyUser is ignored.
        if (user == null) return;

        SkyWarsPlugin.getInstance().getTeamManager().openTeamSelector(user);
    }
}
