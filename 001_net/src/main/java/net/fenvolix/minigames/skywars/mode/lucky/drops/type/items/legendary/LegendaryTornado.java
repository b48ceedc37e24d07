/*
 * Starts at the gift centre and moves a point along the opener's facing, 0.4 blocks every 2 ticks
 * for 100 steps. Each step, living entities near the point are flung forward and up, except the
 * opener, spectators and the opener's team mates.
 */
package net.fenvolix.minigames.skywars.mode.lucky.drops.type.items.legendary;

import net.fenvolix.minigames.api.user.Users;
import net.fenvolix.minigames.core.utils.SynerenRunnable;
import net.fenvolix.minigames.skywars.core.users.SkyUser;
import net.fenvolix.minigames.skywars.mode.lucky.drops.LootDrop;
import net.fenvolix.minigames.skywars.mode.lucky.drops.LootDropType;

import org.bukkit.Location;
import org.bukkit.Sound;
import org.bukkit.entity.Entity;
import org.bukkit.entity.LivingEntity;
import org.bukkit.util.Vector;

/**
 * A tornado that leaves the gift the way the opener faces, sweeping up everything in its path but
 * the opener's team.
 */
public class LegendaryTornado extends LootDrop {

    public LegendaryTornado() {
        super("Tornado", LootDropType.LEGENDARY);
    }

    @Override
    public void open(SkyUser user, Location location) {
        // Cloned because the runnable moves centre in place each step.
        Location centre = location.clone().add(0.5, 0, 0.5);
        // Yaw 0 gives a path of (0, 0, 0.4), positive z; yaw 90 gives (-0.4, 0, 0).
        double yaw = Math.toRadians(user.getLocation().getYaw());
        // inferred: 0.4 blocks every 2 ticks for 10 seconds, 3 blocks wide
        Vector path = new Vector(-Math.sin(yaw), 0, Math.cos(yaw)).multiply(0.4);

        // Volume 3 and pitch 0 sound the start at the gift centre.
        user.getWorld().playSound(centre, Sound.ENDERDRAGON_WINGS, 3, 0);
        new SynerenRunnable() {
            int runs = 0;

            @Override
            public void run() {
                // Moves on runs 0 to 99 and cancels on the 101st: 100 steps, 200 ticks, 40 blocks
                // in all.
                if (runs++ >= 100) {
                    cancel();
                    return;
                }
                centre.add(path);

                // The box reaches 3 blocks sideways and 6 up and down from the point.
                for (Entity entity : centre.getWorld().getNearbyEntities(centre, 3, 6, 3)) {
                    // Dropped items, TNT and other non-living entities stay put.
                    if (!(entity instanceof LivingEntity)) continue;

                    SkyUser caught = Users.getUser(entity, SkyUser.class);
                    // Entities with no SkyUser are always swept; only a matching user can be
                    // spared.
                    if (caught != null && (caught.isSpectating() || caught.getUniqueId().equals(user.getUniqueId()) || caught.areTeamMates(user))) continue;

                    // Sets, not adds, velocity: 0.8 along the path and 0.6 up, replacing any
                    // motion each step.
                    entity.setVelocity(path.clone().multiply(2).add(new Vector(0, 0.6, 0)));
                }
            }
        }.runTaskTimer(0, 2);
    }
}
