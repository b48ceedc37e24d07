/*
 * Draws a trail in which a white redstone particle and a black one circle a flying projectile,
 * turning quickly between passes. run starts a repeating SynerenRunnable that keeps its own angle
 * and a fixed radius of 0.22 for that projectile. The runnable cancels itself once the entity is
 * dead, is on the ground or is older than 500 ticks.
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

public class YinYangProjectileTrail extends AbstractIngameCosmetic implements ProjectileTrail {
    @Override
    public Rank getRank() {
        return Rank.RANK_3;
    }

    /**
     * These are the fixed colours for the two halves of each drawn pair: black is RGB 0,0,0 and
     * white is 255,255,255.
     */
    public static final ParticleEffect.OrdinaryColor black = new ParticleEffect.OrdinaryColor(0, 0, 0);
    public static final ParticleEffect.OrdinaryColor white = new ParticleEffect.OrdinaryColor(255, 255, 255);

    @Override
    public String getName() {
        return "Yin and Yang";
    }

    @Override
    public int getId() {
        return 123;
    }

    @Override
    public void run(GameUser user, Entity entity) {
        new SynerenRunnable() {
            double angle = 0;
            final double radius = 0.22;

            @Override
            public void run() {
                // This is checked first on every pass, so no pair is drawn for a projectile that
                // has landed, died or lived past 500 ticks. Without it, the repeating task would
                // keep running.
                if (entity.isDead() || entity.getTicksLived() > 500 || entity.isOnGround()) {
                    cancel();
                    return;
                }
                // White is passed first and black second, so the two colours stay in the same
                // order on every pass. The entity's velocity is passed in as well.
                TrailUtils.displayInACircle(
                        angle,
                        entity.getLocation(),
                        radius,
                        entity.getVelocity(),
                        new DisplayColouredParticle(ParticleEffect.REDSTONE, white),
                        new DisplayColouredParticle(ParticleEffect.REDSTONE, black)
                );
                // RotationSpeed.FAST gives the next angle, which is stored in the runnable so the
                // pair's position turns before the next draw.
                angle = RotationSpeed.FAST.next(angle);
            }
        }.runTaskTimer(0, 2);
    }

    @Override
    public CosmeticType getType() {
        return CosmeticType.PROJECTILE_PARTICLES;
    }
}
