/*
 * Makes a snowstorm over the winning player. Every 3 ticks it shows a cloud layer 15 blocks above
 * them and snow particles around them, and after a warm-up it also drops one snowball from that
 * height at a random spot. The loop stops once the user is offline or no longer valid.
 */
package net.syneren.minigames.jartexcosmetics.wineffects.seasonal.christmas;

import java.util.Random;

import net.fenvolix.minigames.api.user.types.GameUser;
import net.fenvolix.minigames.core.utils.SynerenRunnable;
import net.fenvolix.minigames.core.utils.VectorUtils;
import net.fenvolix.minigames.ingamecosmetics.common.cosmetics.type.AbstractWinEffect;
import net.fenvolix.minigames.ingamecosmetics.common.cosmetics.type.WinEffect;
import net.fenvolix.minigames.util.particle.ParticleEffect;

import org.bukkit.entity.Snowball;
import org.bukkit.util.Vector;

public class BlizzardWinEffect extends AbstractWinEffect implements WinEffect {

    @Override
    public String getName() {
        return "Blizzard";
    }

    @Override
    public int getId() {
        return 42;
    }

    @Override
    public void run(GameUser user) {

        new SynerenRunnable() {
            final Random random = new Random();
            // The post-increment compares the old value, so the runs that see -15 through 0 spawn
            // nothing: that is 16 runs, or 48 ticks. The first snowball appears on the 17th run.
            int delay = -15;

            @Override
            public void run() {
                if (!user.isOnline() || !user.isValid()) {
                    cancel();
                    return;
                }

                if (delay++ > 0) {
                    Snowball skull = user.getWorld().spawn(user.getLocation()
                        .add(VectorUtils.randomVector().multiply(9).setY(15)), Snowball.class);
                    // Gives a small random horizontal drift and a downward speed between 0.7 and
                    // 1.15, because nextDouble falls in [0, 1).
                    Vector vec = VectorUtils.randomVector().multiply(0.2).setY(-(random.nextDouble() * 0.45 + 0.7));
                    skull.setVelocity(vec);
                }
                ParticleEffect.CLOUD
                    .display(8, 0.2f, 8, 0.05f, 500, user.getLocation().add(0, 15, 0), 48);
                ParticleEffect.SNOW_SHOVEL
                    .display(1.2f, 1.5f, 1.2f, 0.05f, 10, user.getLocation().add(0, 1, 0), 48);
            }
        }.runTaskTimer(0L, 3L);
    }
}
