package net.fenvolix.minigames.lobby.cosmetics.lobby.clicks;

import net.fenvolix.minigames.api.user.Users;
import net.fenvolix.minigames.lobby.core.user.LobbyUser;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerInteractEntityEvent;

/**
 * Plays a user's active click effect on the player the user right-clicks (NPCs do not count),
 * unless the user is doing a parkour or fighting.
 */
public class ClickEffectListener implements Listener {

    @EventHandler
    public void onClickPlayer(PlayerInteractEntityEvent e) {
        // Entities tagged with "NPC" metadata are Players too, so the instanceof check alone would
        // let them through.
        if (!(e.getRightClicked() instanceof Player) || e.getRightClicked().hasMetadata("NPC")) return;
        LobbyUser user = Users.getUser(e.getPlayer(), LobbyUser.class);
        // A null user means the clicker is no lobby user, so nothing plays.
        if (user != null && user.getActiveClickEffect() != null && !user.isParkouring() && !user.isPvping()) {
            user.getActiveClickEffect().play(user, (Player) e.getRightClicked());
        }
    }
}
