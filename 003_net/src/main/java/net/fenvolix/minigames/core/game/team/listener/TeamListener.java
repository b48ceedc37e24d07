/*
 * Applies team rules to damage between entities. onPlayerDamageTeam cancels all such damage
 * outside IN_GAME. It also cancels hits on a player from a distinct teammate, directly or by a
 * projectile they shot, unless friendly fire is enabled. onPlayerShot tells an archer how much
 * health an enemy player has left after an arrow hit.
 */
package net.fenvolix.minigames.core.game.team.listener;

import net.fenvolix.minigames.api.game.GameType;
import net.fenvolix.minigames.api.user.Users;
import net.fenvolix.minigames.core.MinigameCore;
import net.fenvolix.minigames.core.game.GameSetting;
import net.fenvolix.minigames.core.game.state.GameState;
import net.fenvolix.minigames.core.users.game.IngameUser;

import org.bukkit.entity.Arrow;
import org.bukkit.entity.Damageable;
import org.bukkit.entity.Fireball;
import org.bukkit.entity.Player;
import org.bukkit.entity.Projectile;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageByEntityEvent;

public class TeamListener implements Listener {

    @EventHandler
    public void onPlayerDamageTeam(EntityDamageByEntityEvent e) {
        // This runs before the player check, so outside IN_GAME damage to mobs and other
        // non-player entities is cancelled too.
        if (GameState.getState() != GameState.IN_GAME) {
            e.setCancelled(true);
            return;
        }

        if (!(e.getEntity() instanceof Player))
            return;

        IngameUser entity = Users.getUser(e.getEntity(), IngameUser.class);
        IngameUser damager = null;

        // Only a direct player hit or a projectile shot by a player yields a damager; mobs,
        // explosions and the like leave it null and the handler returns.
        if (e.getDamager() instanceof Player) {
            damager = Users.getUser(e.getDamager(), IngameUser.class);
        } else if (e.getDamager() instanceof Projectile &&
                ((Projectile) e.getDamager()).getShooter() instanceof Player) {
            damager = Users.getUser((Player) ((Projectile) e.getDamager()).getShooter(), IngameUser.class);
        }

        if (entity == null || damager == null)
            return;

        // The UUID comparison keeps self-damage out of the teammate rule.
        if (entity.areTeamMates(damager) && !entity.getUniqueId().equals(damager.getUniqueId())) {
            if (MinigameCore.getGameType() == GameType.SKYWARS) {
                if (e.getDamager() instanceof Arrow && ((Arrow) e.getDamager()).getShooter() instanceof Player &&
                        ((Player) ((Arrow) e.getDamager()).getShooter()).getUniqueId().equals(e.getEntity().getUniqueId()))
                    return;
            }

            if (e.getDamager() instanceof Fireball && ((Fireball) e.getDamager()).getShooter() instanceof Player &&
                    ((Player) ((Fireball) e.getDamager()).getShooter()).getUniqueId().equals(e.getEntity().getUniqueId()))
                return;

            // Teammate damage goes through untouched when friendly fire is enabled.
            if (!GameSetting.ALLOW_FRIENDLY_FIRE.isEnabled())
                e.setCancelled(true);
        }
    }

    /**
     * Skipped for events that are already cancelled when it runs.
     */
    @EventHandler(ignoreCancelled = true)
    public void onPlayerShot(EntityDamageByEntityEvent event) {
        if (!(event.getDamager() instanceof Arrow)) return;
        if (!(event.getEntity() instanceof Damageable)) return;

        final Arrow arrow = (Arrow) event.getDamager();
        if (!(arrow.getShooter() instanceof Player)) return;

        IngameUser user = Users.getUser((Player) arrow.getShooter(), IngameUser.class);
        if (user == null) return;

        final Damageable damageable = (Damageable) event.getEntity();
        if (!(damageable instanceof Player)) return;

        IngameUser victim = Users.getUser(damageable, IngameUser.class);
        if (victim == null) return;

        // Teammate hits get no health message, whether or not friendly fire let them through.
        if (user.areTeamMates(victim)) return;

        final double health = damageable.getHealth();
        // Damage and the remaining health are both truncated to int: health 19.5 and damage 6.7
        // give (int)(19.5 - 6) = 13, shown as 6.5 hearts.
        final int damage = (int) event.getFinalDamage();

        if (damageable.isDead()) return;
        if (victim.equals(user)) return;

        final int realHealth = (int) (health - damage);
        // Nothing is sent when the truncated remainder is zero or less, for example on a killing
        // shot.
        if (realHealth > 0) {
            // Dividing by 2 turns health points into hearts, as one heart is two points.
            String shot = "&c&l" + victim.getDisplayName() + " &7is now on &c&l" + (float) realHealth / 2 + " &c❤";
            user.sendMessage(shot);
        }
    }
}
