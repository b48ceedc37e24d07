/*
 * Handles players' dealings with mount entities, which are recognised by their "mount" metadata.
 * Right-clicks from both interact event types go through checkRide, which seats the player only on
 * the mount MountHandler holds for them and cancels the event in every other case. Damage to any
 * tagged entity is cancelled, and a player who quits has their vehicle removed unless that vehicle
 * is another player.
 */
package net.fenvolix.minigames.lobby.cosmetics.lobby.mounts;

import net.fenvolix.minigames.api.cosmetic.lobby.types.Mount;
import net.fenvolix.minigames.api.user.Users;
import net.fenvolix.minigames.lobby.core.user.LobbyUser;
import net.fenvolix.minigames.lobby.cosmetics.core.CosmeticHandler;

import org.bukkit.entity.Entity;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.event.Cancellable;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.player.PlayerInteractAtEntityEvent;
import org.bukkit.event.player.PlayerInteractEntityEvent;
import org.bukkit.event.player.PlayerQuitEvent;

public class MountListener implements Listener {

    @EventHandler
    public void onRightClick(PlayerInteractEntityEvent event) {
        if (event.getRightClicked() instanceof LivingEntity && event.getRightClicked().hasMetadata("mount")) {
            checkRide((LivingEntity) event.getRightClicked(), event.getPlayer(), event);
        }
    }

    @EventHandler
    public void onRightClick(PlayerInteractAtEntityEvent event) {
        if (event.getRightClicked() instanceof LivingEntity && event.getRightClicked().hasMetadata("mount")) {
            checkRide((LivingEntity) event.getRightClicked(), event.getPlayer(), event);
        }
    }

    @EventHandler
    public void onPlayerQuit(PlayerQuitEvent event) {
        // Any non-player vehicle is removed, whether or not it is a mount.
        if (event.getPlayer().getVehicle() != null) {
            removeVehicle(event.getPlayer().getVehicle());
        }
    }

    private void removeVehicle(Entity vehicle) {
        if (!(vehicle instanceof Player)) {
            vehicle.remove();
        }
    }

    /**
     * Refuses the ride for players with no LobbyUser, players who are parkouring or in PvP, and
     * players with no active mount. The event is left uncancelled only when the player gets
     * seated.
     */
    private void checkRide(LivingEntity entity, Player player, Cancellable cancellable) {
        LobbyUser user = Users.getUser(player, LobbyUser.class);

        if (user == null || user.isParkouring() || user.isPvping()) {
            cancellable.setCancelled(true);
            return;
        }

        Mount<?> mount = user.getActiveMount();

        if (mount == null) {
            cancellable.setCancelled(true);
            return;
        }

        // getMountEntity returns null for users without an entry, so equals fails and the click is
        // cancelled; this also stops anyone from riding another player's mount.
        if (!entity.equals(CosmeticHandler.getMountHandler().getMountEntity(user))) {
            cancellable.setCancelled(true);
            return;
        }

        entity.setPassenger(user.getPlayer());
    }

    @EventHandler
    public void onMobDamage(EntityDamageEvent e) {
        // Every entity tagged "mount" is protected from all damage, whatever its cause.
        if (e.getEntity().hasMetadata("mount")) {
            e.setCancelled(true);
        }
    }

}
