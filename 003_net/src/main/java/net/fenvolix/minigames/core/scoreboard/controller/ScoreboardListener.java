/*
 * Removes a player's scoreboard state when they quit, through the shared ScoreboardController,
 * which unregisters the board's teams and drops its stored entry.
 */
package net.fenvolix.minigames.core.scoreboard.controller;

import net.fenvolix.minigames.api.user.Users;
import net.fenvolix.minigames.api.user.types.core.User;

import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerQuitEvent;

public class ScoreboardListener implements Listener {

    @EventHandler(priority = EventPriority.HIGHEST)
    public void onPlayerQuit(PlayerQuitEvent event) {
        final User user = Users.getUser(event.getPlayer());
        // Players with no User record are skipped, so removeScoreboard never gets null.
        if (user != null) {
            ScoreboardController.getInstance().removeScoreboard(user);
        }
    }

}
