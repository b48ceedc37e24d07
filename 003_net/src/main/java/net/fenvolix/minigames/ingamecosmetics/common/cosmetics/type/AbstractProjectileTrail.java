package net.fenvolix.minigames.ingamecosmetics.common.cosmetics.type;

import net.fenvolix.minigames.api.cosmetic.CosmeticType;
import net.fenvolix.minigames.api.user.types.GameUser;
import net.fenvolix.minigames.core.utils.SynerenRunnable;
import net.fenvolix.minigames.ingamecosmetics.common.cosmetics.AbstractIngameCosmetic;
import net.fenvolix.minigames.util.particle.ParticleEffect;

import org.bukkit.entity.Entity;

/**
 * A trail of one particle shown behind the projectile.
 */
public abstract class AbstractProjectileTrail extends AbstractIngameCosmetic implements ProjectileTrail {

    /**
     * Read on every run, not once per projectile.
     */
    protected abstract ParticleEffect getParticleEffect();

    /**
     * Shows the particle at the projectile every 2 ticks until it is dead, has landed or is older
     * than 500 ticks.
     */
    @Override
    public void run(GameUser user, Entity entity) {
        new SynerenRunnable() {
            @Override
            public void run() {
                // Checked before drawing. A projectile resting on the ground stops the trail. The
                // age cap ends the task if the projectile never lands or dies.
                if (entity.isDead() || entity.getTicksLived() > 500 || entity.isOnGround()) {
                    cancel();
                    return;
                }
                getParticleEffect().display(0.0F, 0.0F, 0.0F, 0.01F, 1, entity.getLocation(), 64);
            }
        }.runTaskTimer(0L, 2L);
    }

    @Override
    public CosmeticType getType() {
        return CosmeticType.PROJECTILE_PARTICLES;
    }
}
