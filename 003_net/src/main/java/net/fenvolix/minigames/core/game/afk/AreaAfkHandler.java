/*
 * Variant of the AFK check that also looks at distance. Join, teleport and block-changing moves
 * store both a last-moved time and a last-checked location; a repeating task sends an AFK kick to
 * a non-spectating user once 180 seconds have passed since the last stamp and the user is within
 * 15 blocks of the stored location. Unlike the simpler handler, it never runs during pre-game and
 * makes no exception for private games.
 */
package net.fenvolix.minigames.core.game.afk;

import net.fenvolix.minigames.api.user.Users;
import net.fenvolix.minigames.core.MinigameCore;
import net.fenvolix.minigames.core.game.events.GameJoinEvent;
import net.fenvolix.minigames.core.game.state.GameState;
import net.fenvolix.minigames.core.users.game.IngameUser;
import net.fenvolix.minigames.core.utils.SynerenRunnable;

import org.bukkit.Location;
import org.bukkit.entity.Entity;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.event.player.PlayerTeleportEvent;

public class AreaAfkHandler implements Listener {

    public AreaAfkHandler() {
        MinigameCore.getInstance().registerListener(this);
    }

    public void startAfkCheck() {
        //3-minutes-last-moved based
        new SynerenRunnable() {

            @Override
            public void run() {

                if (GameState.isPreGame()) {
                    return;
                }

                for (IngameUser user : Users.getUserList(IngameUser.class)) {
                    if (user.isSpectating())
                        continue;

                    // Users without a stored location, such as ones who have fired no join, move
                    // or teleport event here, are skipped.
                    if (user.getLastCheckedLocation() == null)
                        continue;

                    //Checks if it has moved
                    long diff = System.currentTimeMillis() - user.getLastMoved();

                    diff /= 1000;

                    // With 200 s idle, a user 12 blocks from the stored location is kicked, while
                    // one 20 blocks away is not.
                    if (diff >= 180) {
                        //Checks the distance passed
                        Location current = user.getLocation();
                        // Location.distance requires both locations to be in the same world.
                        double distance = user.getLastCheckedLocation().distance(current);

                        if (distance <= 15) { // Compare distance
                            user.sendAfkKick(System.currentTimeMillis());
                        }

                    }

                }
            }
        }.runTaskTimer(20L, 20L);
    }

    @EventHandler
    public void onGameJoin(GameJoinEvent e) {
        IngameUser ingameUser = e.getUser();

        if (ingameUser != null) {
            ingameUser.setLastCheckedLocation(ingameUser.getLocation());
            ingameUser.setLastMoved(System.currentTimeMillis());
        }
    }

    @EventHandler
    public void onTeleport(PlayerTeleportEvent e) {
        IngameUser user = Users.getUser((Entity) e.getPlayer(), IngameUser.class);

        if (user == null) return;

        // The teleport destination is stored, since the event fires before the player is moved.
        user.setLastCheckedLocation(e.getTo());
        user.setLastMoved(System.currentTimeMillis());
    }

    @EventHandler
    public void onMove(PlayerMoveEvent e) {
        // block change check for 'performance'
        if (e.getFrom().getBlockX() == e.getTo().getBlockX() && e.getFrom().getBlockZ() == e.getTo().getBlockZ() && e.getFrom().getBlockY() == e.getTo().getBlockY())
            return;

        IngameUser user = Users.getUser((Entity) e.getPlayer(), IngameUser.class);

        if (user == null) return;

        // Every block change moves the reference point as well as the time stamp.
        user.setLastCheckedLocation(user.getLocation());
        user.setLastMoved(System.currentTimeMillis());
    }

}
