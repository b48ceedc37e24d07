/*
 * Draws a small rain cloud 5.3 blocks above a bed for 120 runs of a repeating task, with rain
 * sound on every run, water and cloud particles, and occasional visual lightning.
 */
package net.syneren.minigames.jartexcosmetics.beddestroy;

import java.util.Random;

import net.fenvolix.minigames.core.utils.SynerenRunnable;
import net.fenvolix.minigames.ingamecosmetics.common.cosmetics.type.AbstractBedDestroy;
import net.fenvolix.minigames.util.particle.ParticleEffect;
import net.fenvolix.minigames.util.rank.Rank;

import org.bukkit.Location;
import org.bukkit.Sound;

public class ThunderDestroyEffect extends AbstractBedDestroy {

    @Override
    public Rank getRank() {
        return Rank.RANK_4;
    }

    @Override
    public void run(Location location) {
        new SynerenRunnable() {
            final Random random = new Random();
            int ticksPassed = 0;

            final Location cloudLocation = location.clone().add(0, 5.3, 0);

            @Override
            public void run() {
                if (ticksPassed >= 120) {
                    cancel();
                    return;
                }

                location.getWorld().playSound(location, Sound.AMBIENCE_RAIN, 1, 1);
                // nextInt(50) == 25 is a 1 in 50 chance per run, so about 2.4 strikes are expected
                // over the 120 runs.
                if (random.nextInt(50) == 25)
                    location.getWorld().strikeLightningEffect(location);

                // Drips appear on about 1 run in 5, while splash and cloud particles spawn on
                // every run.
                if (random.nextInt(100) < 20)
                    ParticleEffect.DRIP_WATER.display(0.4f, 0.1f, 0.4f, 1f, 1, cloudLocation);
                ParticleEffect.WATER_SPLASH.display(0.4f, 0.1f, 0.4f, 1f, 5, cloudLocation);
                ParticleEffect.CLOUD.display(0.7f, 0.2f, 0.7f, 0.01f, 12, cloudLocation);

                ticksPassed++;
            }
        }.runTaskTimer( 0, 0);
    }

    @Override
    public int getId() {
        return 611;
    }

    @Override
    public String getName() {
        return "Thunderstorm";
    }
}
