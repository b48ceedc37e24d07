package net.syneren.minigames.bedwars.core.listeners;

import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Fireball;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.util.Vector;

/**
 * Fireball and TNT blasts throw players away from them, which lets players fireball and TNT jump,
 * and hurt them half as much (values inferred).
 */
public class CommonFightListener implements Listener {

    /**
     * Runs after the team rules, so a blast that may not hurt the player does not push either.
     */
    @EventHandler(priority = EventPriority.HIGH, ignoreCancelled = true)
    public void onBlast(EntityDamageByEntityEvent e) {
        Entity damager = e.getDamager();
        // Only players hit by a fireball or primed TNT are changed. Every other hit keeps its
        // damage and knockback.
        if (!(e.getEntity() instanceof Player) || (!(damager instanceof Fireball) && damager.getType() != EntityType.PRIMED_TNT)) return;

        Vector push = e.getEntity().getLocation().toVector().subtract(damager.getLocation().toVector());
        // A blast at the player's exact position gives a zero vector, which normalize would turn
        // into NaN. Left at zero, the push becomes straight up.
        if (push.lengthSquared() > 0) push.normalize();

        // Horizontal speed is 1.5 away from the blast. Upward speed is always 0.8, whatever the
        // height difference.
        e.getEntity().setVelocity(push.multiply(1.5).setY(0.8));
        e.setDamage(e.getDamage() / 2);
    }
}
