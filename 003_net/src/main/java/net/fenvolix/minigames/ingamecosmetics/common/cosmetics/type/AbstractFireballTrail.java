package net.fenvolix.minigames.ingamecosmetics.common.cosmetics.type;

import net.fenvolix.minigames.api.cosmetic.CosmeticType;
import net.fenvolix.minigames.api.user.types.GameUser;
import net.fenvolix.minigames.core.utils.SynerenRunnable;
import net.fenvolix.minigames.ingamecosmetics.common.cosmetics.AbstractIngameCosmetic;
import net.fenvolix.minigames.util.particle.ParticleEffect;

import org.bukkit.entity.Fireball;

/**
 * A trail of one particle shown behind the fireball.
 */
public abstract class AbstractFireballTrail extends AbstractIngameCosmetic implements FireballTrail {

    /**
     * Read on every run, not once per fireball.
     */
    protected abstract ParticleEffect getParticleEffect();

    /**
     * Shows the particle at the fireball every 2 ticks until it is dead or older than 500 ticks.
     */
    @Override
    public void run(GameUser user, Fireball fireball) {
        new SynerenRunnable() {
            @Override
            public void run() {
                // Checked before drawing, so a dead fireball gets no last particle. The age cap
                // ends the task even if the fireball is never removed.
                if (fireball.isDead() || fireball.getTicksLived() > 500) {
                    cancel();
                    return;
                }
                getParticleEffect().display(0.1F, 0.1F, 0.1F, 0.01F, 3, fireball.getLocation(), 64);
            }
        }.runTaskTimer(0L, 2L);
    }

    @Override
    public CosmeticType getType() {
        return CosmeticType.FIREBALL_TRAIL;
    }
}
