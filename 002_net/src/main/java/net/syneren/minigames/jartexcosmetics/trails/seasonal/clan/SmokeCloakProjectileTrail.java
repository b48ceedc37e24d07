/*
 * Draws a trail around a flying projectile: pairs of redstone particles circle it, and their
 * colour steps through a fixed palette. run starts a repeating SynerenRunnable. On each pass it
 * checks the entity, draws at the current angle and palette index, then advances both. The angle,
 * radius and index are fields of that runnable, so each projectile that is launched keeps its own
 * copies. The task cancels itself once the entity is dead, is on the ground or has lived more than
 * 500 ticks.
 */
package net.syneren.minigames.jartexcosmetics.trails.seasonal.clan;

import net.fenvolix.minigames.api.cosmetic.CosmeticType;
import net.fenvolix.minigames.api.user.types.GameUser;
import net.fenvolix.minigames.core.utils.SynerenRunnable;
import net.fenvolix.minigames.ingamecosmetics.common.cosmetics.AbstractIngameCosmetic;
import net.fenvolix.minigames.ingamecosmetics.common.cosmetics.type.ProjectileTrail;
import net.fenvolix.minigames.ingamecosmetics.utils.cosmetic.DisplayColouredParticle;
import net.fenvolix.minigames.ingamecosmetics.utils.cosmetic.RotationSpeed;
import net.fenvolix.minigames.ingamecosmetics.utils.cosmetic.TrailUtils;
import net.fenvolix.minigames.util.particle.ParticleEffect;
import net.fenvolix.minigames.util.rank.Rank;

import org.bukkit.entity.Entity;

public class SmokeCloakProjectileTrail extends AbstractIngameCosmetic implements ProjectileTrail {
    @Override
    public Rank getRank() {
        return Rank.RANK_3;
    }

    /**
     * The palette is walked one entry per pass and then restarts from the first entry, so with
     * twelve entries the colour sequence repeats every twelve passes. After the near-black
     * entries, the last three climb back through the same reds in reverse order.
     */
    private static final ParticleEffect.OrdinaryColor[] colours = new ParticleEffect.OrdinaryColor[]{
            new ParticleEffect.OrdinaryColor(226, 51, 0),
            new ParticleEffect.OrdinaryColor(226, 90, 0),
            new ParticleEffect.OrdinaryColor(226, 51, 0),
            new ParticleEffect.OrdinaryColor(198, 0, 0),
            new ParticleEffect.OrdinaryColor(130, 14, 14),
            new ParticleEffect.OrdinaryColor(81, 8, 8),
            new ParticleEffect.OrdinaryColor(30, 30, 30),
            new ParticleEffect.OrdinaryColor(5, 5, 5),
            new ParticleEffect.OrdinaryColor(0, 30, 30),
            new ParticleEffect.OrdinaryColor(81, 8, 8),
            new ParticleEffect.OrdinaryColor(130, 14, 14),
            new ParticleEffect.OrdinaryColor(198, 0, 0),
    };

    @Override
    public String getName() {
        return "Smoke Cloak";
    }

    @Override
    public int getId() {
        return 129;
    }

    @Override
    public void run(GameUser user, Entity entity) {
        new SynerenRunnable() {
            double angle = 0;
            final double radius = 0.22;
            int current = 0;

            @Override
            public void run() {
                // This check runs before drawing, so nothing is shown for a projectile that has
                // landed, died or passed 500 ticks lived. Without it, the repeating task would go
                // on drawing at a dead or grounded entity.
                if (entity.isDead() || entity.getTicksLived() > 500 || entity.isOnGround()) {
                    cancel();
                    return;
                }
                // Both particles take the same palette entry, so each pass draws a single colour.
                // The entity's velocity is passed along with its location.
                TrailUtils.displayInACircle(
                        angle,
                        entity.getLocation(),
                        radius,
                        entity.getVelocity(),
                        new DisplayColouredParticle(ParticleEffect.REDSTONE, colours[current]),
                        new DisplayColouredParticle(ParticleEffect.REDSTONE, colours[current])
                );
                // The pre-increment wraps the index. For example, from 11 it becomes 12, which
                // equals colours.length, so it is reset to 0 and the next pass draws the first
                // colour again.
                if (++current >= colours.length) {
                    current = 0;
                }
                // The new angle is kept for the next pass, so the circle's position turns between
                // draws at the rate set by RotationSpeed.FAST.
                angle = RotationSpeed.FAST.next(angle);
            }
        }.runTaskTimer(0, 2);
    }

    @Override
    public CosmeticType getType() {
        return CosmeticType.PROJECTILE_PARTICLES;
    }
}
