package net.syneren.minigames.jartexcosmetics.fireball.seasonal.ranked;

import net.fenvolix.minigames.api.user.types.GameUser;
import net.fenvolix.minigames.core.utils.SynerenRunnable;
import net.fenvolix.minigames.ingamecosmetics.common.cosmetics.type.AbstractFireballTrail;
import net.fenvolix.minigames.util.particle.ParticleEffect;

import org.bukkit.entity.Fireball;

/**
 * Fireball trail of red dust whose shade pulses from deep red to pale and back, like the YouTube
 * projectile trail.
 */
public class YouTubeFireballTrail extends AbstractFireballTrail {

    @Override
    public String getName() {
        return "YouTube";
    }

    @Override
    public int getId() {
        return 318;
    }

    @Override
    protected ParticleEffect getParticleEffect() {
        return ParticleEffect.REDSTONE;
    }

    @Override
    public void run(GameUser user, Fireball fireball) {
        // Runs every 2 ticks from now until the fireball is gone.
        new SynerenRunnable() {
            // Green and blue rise to 240 in steps of 40 and fall back, red stays at 255.
            int step = 0;

            @Override
            public void run() {
                // Stops when the fireball is dead or older than 500 ticks.
                if (fireball.isDead() || fireball.getTicksLived() > 500) {
                    cancel();
                    return;
                }
                // Step 3 gives 120, step 6 the peak 240, step 9 120 again; one cycle is 12 runs,
                // 24 ticks.
                int shade = 40 * (step < 6 ? step : 12 - step);
                getParticleEffect().display(new ParticleEffect.OrdinaryColor(255, shade, shade), fireball.getLocation(), 64);
                step = (step + 1) % 12;
            }
        }.runTaskTimer(0, 2);
    }
}
