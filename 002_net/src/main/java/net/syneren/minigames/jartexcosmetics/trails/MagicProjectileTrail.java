/*
 * Projectile trail "Magic", id 110, that supplies the CRIT_MAGIC particle to
 * AbstractProjectileTrail. Its rank is inherited because getRank is not overridden.
 */
package net.syneren.minigames.jartexcosmetics.trails;

import net.fenvolix.minigames.ingamecosmetics.common.cosmetics.type.AbstractProjectileTrail;
import net.fenvolix.minigames.util.particle.ParticleEffect;

public class MagicProjectileTrail extends AbstractProjectileTrail {
    @Override
    public String getName() {
        return "Magic";
    }

    @Override
    public int getId() {
        return 110;
    }

    @Override
    protected ParticleEffect getParticleEffect() {
        return ParticleEffect.CRIT_MAGIC;
    }
}
