/*
 * Sends an AFK kick to players who have not changed block for three minutes. Move, teleport and
 * game-join events stamp each user's last-moved time, and a repeating task started by
 * startAfkCheck compares that stamp with the clock and calls sendAfkKick once 180 seconds have
 * passed. The constructor registers the listener, so events are tracked even before startAfkCheck
 * runs.
 */
package net.fenvolix.minigames.core.game.afk;

import net.fenvolix.minigames.api.user.Users;
import net.fenvolix.minigames.core.MinigameCore;
import net.fenvolix.minigames.core.game.events.GameJoinEvent;
import net.fenvolix.minigames.core.game.state.GameState;
import net.fenvolix.minigames.core.polar.PolarMinigame;
import net.fenvolix.minigames.core.users.game.IngameUser;
import net.fenvolix.minigames.core.utils.SynerenRunnable;

import org.bukkit.Bukkit;
import org.bukkit.entity.Entity;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.event.player.PlayerTeleportEvent;

public class AfkHandler implements Listener {

    public AfkHandler() {
        MinigameCore.getInstance().registerListener(this);
    }

    public void startAfkCheck() {
        //3-minutes-last-moved based
        new SynerenRunnable() {

            @Override
            public void run() {
                // In pre-game the check is skipped, except in a private game with exactly one
                // player online.
                if (GameState.isPreGame() && (PolarMinigame.getPrivateGame() == null || Bukkit.getOnlinePlayers().size() != 1)) {
                    return;
                }

                if (GameState.currentState(GameState.IN_GAME) && PolarMinigame.getPrivateGame() != null) {
                    // Disable afk kick for polar minigame pg's
                    return;
                }

                for (IngameUser user : Users.getUserList(IngameUser.class)) {
                    if (user.isSpectating())
                        continue;

                    // Users with no stamp yet are skipped rather than treated as idle.
                    if (user.getLastMoved() == null) continue;

                    // Milliseconds are truncated to whole seconds, e.g. 179999 ms gives 179 and no
                    // kick, while 180000 gives 180 and a kick.
                    long diff = System.currentTimeMillis() - user.getLastMoved();

                    diff /= 1000;

                    if (diff >= 180) { // 3 minutes
                        // sendAfkKick is called again on each run until the stamp changes.
                        user.sendAfkKick(System.currentTimeMillis());
                    }
                }
            }
        }.runTaskTimer(20L, 20L);
    }

    @EventHandler
    public void onGameJoin(GameJoinEvent e) {
        IngameUser ingameUser = e.getUser();

        // Joining resets the stamp so time before the join does not count.
        if (ingameUser != null)
            ingameUser.setLastMoved(System.currentTimeMillis());
    }

    @EventHandler
    public void onTeleport(PlayerTeleportEvent e) {
        IngameUser user = Users.getUser((Entity) e.getPlayer(), IngameUser.class);

        if (user == null) return;

        user.setLastMoved(System.currentTimeMillis());
    }

    @EventHandler
    public void onMove(PlayerMoveEvent e) {
        // block change check for 'performance'
        if (e.getFrom().getBlockX() == e.getTo().getBlockX() && e.getFrom().getBlockZ() == e.getTo().getBlockZ() && e.getFrom().getBlockY() == e.getTo().getBlockY())
            return;

        IngameUser user = Users.getUser((Entity) e.getPlayer(), IngameUser.class);

        if (user == null) return;

        user.setLastMoved(System.currentTimeMillis());
    }

}
