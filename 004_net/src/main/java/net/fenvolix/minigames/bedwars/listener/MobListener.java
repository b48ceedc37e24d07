/*
 * Adjusts combat between players and iron golems or silverfish, and keeps each mob's name showing
 * its health. Players cannot hurt these mobs while spectating or when the mob belongs to their own
 * team. Golem hits on players are reduced to 80 per cent. After any uncancelled damage to such a
 * mob, the health part of its name is rewritten.
 */
package net.fenvolix.minigames.bedwars.listener;

import net.fenvolix.minigames.api.user.Users;
import net.fenvolix.minigames.bedwars.core.users.BedUser;
import net.fenvolix.minigames.bedwars.team.BedWarsTeam;
import net.fenvolix.minigames.util.Utils;

import org.bukkit.entity.Entity;
import org.bukkit.entity.IronGolem;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.entity.Silverfish;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.EntityDamageEvent;

public class MobListener implements Listener {

  @EventHandler
  public void onMobDamageByEntity(EntityDamageByEntityEvent e) {
    Entity damager = e.getDamager();
    Entity entity = e.getEntity();

    // Spectators and users without a BedUser can never damage these mobs.
    if (damager instanceof Player && (entity instanceof IronGolem || entity instanceof Silverfish)) {
      BedUser user = Users.getUser(damager, BedUser.class);

      if (user == null || user.isSpectating()) {
        e.setCancelled(true);
        return;
      }

      BedWarsTeam team = user.getTeam();

      // Mobs listed in the attacker's own team's entities are protected from friendly hits.
      if (team != null && team.getEntities().contains(entity)) {
        e.setCancelled(true);
      }
    } else if (entity instanceof Player && damager instanceof IronGolem) {
      // Golem hits on players are scaled down; 10 damage becomes 8.
      e.setDamage(e.getDamage() * 0.8);
    }
  }

  @EventHandler(ignoreCancelled = true)
  public void onMobDamage(EntityDamageEvent e) {
    if (e.isCancelled()) {
      return;
    }

    Entity entity = e.getEntity();

    if (entity instanceof IronGolem || entity instanceof Silverfish) {
      LivingEntity monster = (LivingEntity) entity;
      // Health after the hit, floored at zero. For example, 20 health with 6.5 final damage gives
      // 13.5, and 3 health with 5 gives 0.
      double newHealth = Math.max(0.0D, monster.getHealth() - e.getFinalDamage());

      // The text before the first dash is kept and the rounded health plus a heart is appended.
      // For example, a name of "Golem - 20.0" and 13.5 health gives "Golem - 13.5" with a heart.
      monster.setCustomName(
          Utils.color(
              monster.getCustomName().split("-")[0]
                  + "- &a"
                  + Utils.round(newHealth, 1)
                  + " &c\u2665"));
    }
  }
}
