/*
 * Spawns no items. Every tick it draws a ring of coloured redstone particles around the projectile
 * through TrailUtils.displayInACircle, which is passed the position, the velocity, a rotating
 * angle and the current colour. The angle and the colour index persist in the task between ticks.
 * The ring turns a little each tick and steps through a fixed palette. The task cancels when the
 * projectile dies, lands or has lived more than 500 ticks, and there is nothing to clean up.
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
import net.fenvolix.minigames.util.rank.Rank;

import org.bukkit.entity.Entity;

public class CrystalCloakProjectileTrail extends AbstractIngameCosmetic implements ProjectileTrail {

    @Override
    public Rank getRank() {
        return Rank.RANK_4;
    }

    /**
     * Seven colours used in order, one per tick, so the colour sequence repeats every 7 ticks. The
     * array is public static, so code outside this class can reach it.
     */
    public static final ParticleEffect.OrdinaryColor[] colors = {
            new ParticleEffect.OrdinaryColor(204, 0, 204),
            new ParticleEffect.OrdinaryColor(255, 0, 255),
            new ParticleEffect.OrdinaryColor(255, 51, 255),
            new ParticleEffect.OrdinaryColor(255, 102, 178),
            new ParticleEffect.OrdinaryColor(255, 51, 153),
            new ParticleEffect.OrdinaryColor(255, 0, 127),
            new ParticleEffect.OrdinaryColor(225, 0, 165),
    };

    @Override
    public String getName() {
        return "Crystal Cloak";
    }

    @Override
    public int getId() {
        return 130;
    }

    @Override
    public void run(GameUser user, Entity entity) {
        // Period 1 rather than the 2 used by the item trails, so the ring is redrawn every tick.
        new SynerenRunnable() {

            // Starts at 0 and is only advanced after a draw, so the first ring uses angle 0.
            double angle = 0d;

            final double radius = 0.22d;
            // Index into colors. It stays within 0 to colors.length - 1 before each draw because
            // of the wrap below.
            int current = 0;

            @Override
            public void run() {

                // Stop after 500 ticks even if the projectile is still flying
                if (entity.isDead() || entity.getTicksLived() > 500 || entity.isOnGround()) {
                    this.cancel();
                    return;
                }

                // Both particle arguments use the same colour on a given tick.
                TrailUtils.displayInACircle(angle, entity.getLocation(), radius, entity.getVelocity(), new DisplayColouredParticle(ParticleEffect.REDSTONE, colors[current]), new DisplayColouredParticle(ParticleEffect.REDSTONE, colors[current]));

                // Wraparound example: after drawing colors[6], ++current gives 7, which is at
                // least 7, so current resets to 0.
                if (++current >= colors.length) {
                    current = 0;
                }

                // RotationSpeed.FAST supplies the next angle from the current one; the ring's
                // turning rate is set here.
                angle = RotationSpeed.FAST.next(angle);
            }
        }.runTaskTimer(0L, 1L);
    }

    @Override
    public CosmeticType getType() {
        return CosmeticType.PROJECTILE_PARTICLES;
    }
}
