/*
 * Plays a quiet, high wither spawn sound at the victim. Then, each tick, it shows portal particles
 * 0.2 blocks higher than the last run. After 20 steps it ends with a firework burst at the top.
 */
package net.syneren.minigames.jartexcosmetics.killeffects;

import net.fenvolix.minigames.api.user.types.GameUser;
import net.fenvolix.minigames.core.utils.SynerenRunnable;
import net.fenvolix.minigames.ingamecosmetics.common.cosmetics.type.AbstractKillEffect;
import net.fenvolix.minigames.ingamecosmetics.common.cosmetics.type.KillEffect;
import net.fenvolix.minigames.util.particle.ParticleEffect;

import org.bukkit.Location;
import org.bukkit.Sound;

/**
 * Kill effect in which the victim's soul rises from where it died, as a column of portal
 * particles that climbs four blocks in a second.
 */
public class RebirthKillEffect extends AbstractKillEffect implements KillEffect {

    @Override
    public String getName() {
        return "Rebirth";
    }

    @Override
    public int getId() {
        return 208;
    }

    @Override
    public void run(GameUser user) {
        Location location = user.getLocation();
        // Volume 0.5 makes the sound quieter than normal, and pitch 2 makes it higher.
        user.getWorld().playSound(location, Sound.WITHER_SPAWN, 0.5F, 2);

        new SynerenRunnable() {
            int step = 0;

            @Override
            public void run() {
                // Steps 0 to 19 climb from 0 to 3.8 blocks up; the 21st run shows the sparks at 4
                // blocks, the top of the column, and stops.
                if (step >= 20) {
                    ParticleEffect.FIREWORKS_SPARK.display(0.3F, 0.3F, 0.3F, 0.05F, 20, location.clone().add(0, 4, 0), 64);
                    cancel();
                    return;
                }
                // The location is cloned, so the stored death location stays the base for every
                // step.
                ParticleEffect.PORTAL.display(0.2F, 0.1F, 0.2F, 0.1F, 10, location.clone().add(0, step * 0.2, 0), 64);
                step++;
            }
        }.runTaskTimer(0, 1);
    }
}
