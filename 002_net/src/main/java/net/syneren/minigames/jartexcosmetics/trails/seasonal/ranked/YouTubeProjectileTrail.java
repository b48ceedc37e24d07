/*
 * Draws a ring of red-toned coloured particles around a flying projectile every two ticks,
 * rotating the ring and stepping through a looping colour sequence. The task keeps its own angle
 * and colour index and stops on death, landing or a lifetime cap. It drops no items, so there is
 * nothing to clean up. With no getRank override here, the rank is the one inherited from
 * AbstractIngameCosmetic.
 */
package net.syneren.minigames.jartexcosmetics.trails.seasonal.ranked;

import net.fenvolix.minigames.api.cosmetic.CosmeticType;
import net.fenvolix.minigames.api.user.types.GameUser;
import net.fenvolix.minigames.core.utils.SynerenRunnable;
import net.fenvolix.minigames.ingamecosmetics.common.cosmetics.AbstractIngameCosmetic;
import net.fenvolix.minigames.ingamecosmetics.common.cosmetics.type.ProjectileTrail;
import net.fenvolix.minigames.ingamecosmetics.utils.cosmetic.DisplayColouredParticle;
import net.fenvolix.minigames.ingamecosmetics.utils.cosmetic.RotationSpeed;
import net.fenvolix.minigames.ingamecosmetics.utils.cosmetic.TrailUtils;
import net.fenvolix.minigames.util.particle.ParticleEffect;

import org.bukkit.entity.Entity;

public class YouTubeProjectileTrail extends AbstractIngameCosmetic implements ProjectileTrail {


    /**
     * Red stays at 255 in all twelve shades. Green and blue rise from 0 to 240, then fall back to
     * 30, so wrapping to index 0 continues the fade back to pure red.
     */
    private static final ParticleEffect.OrdinaryColor[] colours = {
            new ParticleEffect.OrdinaryColor(255, 0, 0),
            new ParticleEffect.OrdinaryColor(255, 10, 10),
            new ParticleEffect.OrdinaryColor(255, 40, 40),
            new ParticleEffect.OrdinaryColor(255, 100, 100),
            new ParticleEffect.OrdinaryColor(255, 150, 150),
            new ParticleEffect.OrdinaryColor(255, 200, 200),
            new ParticleEffect.OrdinaryColor(255, 240, 240),
            new ParticleEffect.OrdinaryColor(255, 210, 210),
            new ParticleEffect.OrdinaryColor(255, 160, 160),
            new ParticleEffect.OrdinaryColor(255, 100, 100),
            new ParticleEffect.OrdinaryColor(255, 60, 60),
            new ParticleEffect.OrdinaryColor(255, 30, 30),
    };

    @Override
    public String getName() {
        return "YouTube";
    }

    @Override
    public int getId() {
        return 150;
    }

    @Override
    public void run(GameUser user, Entity entity) {
        new SynerenRunnable() {

            // The angle, index and radius are per-task state, so two projectiles using this trail
            // rotate and change colour independently.
            double angle = 0;
            final double radius = 0.22;
            int current = 0;

            @Override
            public void run() {
                // Besides death and landing, the task also stops on the first run after the entity
                // has lived more than 500 ticks.
                if (entity.isDead() || entity.getTicksLived() > 500 || entity.isOnGround()) {
                    cancel();
                    return;
                }

                // Both particles passed to the ring use the same colour from the current step.
                TrailUtils.displayInACircle(angle, entity.getLocation(), radius, entity.getVelocity(),
                        new DisplayColouredParticle(ParticleEffect.REDSTONE, colours[current]),
                        new DisplayColouredParticle(ParticleEffect.REDSTONE, colours[current])
                );
                // The index wraps at 12, so the full colour cycle repeats every 12 runs, which is
                // 24 ticks at a two-tick period.
                current++;
                if (current >= colours.length) {
                    current = 0;
                }
                // The next angle comes from RotationSpeed.DEFAULT, which turns the ring a little
                // further on each run.
                angle = RotationSpeed.DEFAULT.next(angle);
            }
        }.runTaskTimer(0, 2);
    }

    @Override
    public CosmeticType getType() {
        return CosmeticType.PROJECTILE_PARTICLES;
    }
}
