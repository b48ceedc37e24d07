/*
 * Circles a flying projectile with a lava-drip particle and a water-drip particle on each pass,
 * and turns the circle a step each time. run starts a repeating SynerenRunnable that holds its own
 * angle and radius for that one projectile. The runnable stops itself when the entity is dead, is
 * on the ground or has lived more than 500 ticks.
 */
package net.syneren.minigames.jartexcosmetics.trails.seasonal.clan;

import net.fenvolix.minigames.api.cosmetic.CosmeticType;
import net.fenvolix.minigames.api.user.types.GameUser;
import net.fenvolix.minigames.core.utils.SynerenRunnable;
import net.fenvolix.minigames.ingamecosmetics.common.cosmetics.AbstractIngameCosmetic;
import net.fenvolix.minigames.ingamecosmetics.common.cosmetics.type.ProjectileTrail;
import net.fenvolix.minigames.ingamecosmetics.utils.cosmetic.DisplayParticle;
import net.fenvolix.minigames.ingamecosmetics.utils.cosmetic.RotationSpeed;
import net.fenvolix.minigames.ingamecosmetics.utils.cosmetic.TrailUtils;
import net.fenvolix.minigames.util.particle.ParticleEffect;
import net.fenvolix.minigames.util.rank.Rank;

import org.bukkit.entity.Entity;

public class WaterLavaProjectileTrail extends AbstractIngameCosmetic implements ProjectileTrail {
    @Override
    public Rank getRank() {
        return Rank.RANK_3;
    }

    @Override
    public String getName() {
        return "Elemental";
    }

    @Override
    public int getId() {
        return 126;
    }

    @Override
    public void run(GameUser user, Entity entity) {
        new SynerenRunnable() {
            double angle = 0;
            final double radius = 0.22;

            @Override
            public void run() {
                // The stop test comes before drawing, so the pass that sees the landing draws
                // nothing and only cancels the task.
                if (entity.isDead() || entity.getTicksLived() > 500 || entity.isOnGround()) {
                    cancel();
                    return;
                }

                // No velocity is passed in this call, only the angle, location, radius and the two
                // drip particles.
                TrailUtils.displayInACircle(
                        angle,
                        entity.getLocation(),
                        radius,
                        new DisplayParticle(ParticleEffect.DRIP_LAVA, 1),
                        new DisplayParticle(ParticleEffect.DRIP_WATER, 1)
                );
                // The angle advances by RotationSpeed.DEFAULT, and the result is stored for the
                // next pass.
                angle = RotationSpeed.DEFAULT.next(angle);
            }
        }.runTaskTimer(0, 2);
    }

    @Override
    public CosmeticType getType() {
        return CosmeticType.PROJECTILE_PARTICLES;
    }
}
