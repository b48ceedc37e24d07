/*
 * Projectile trail "Lava", id 109, that supplies the dripping-lava particle to
 * AbstractProjectileTrail. Its rank is inherited because there is no getRank override.
 */
package net.syneren.minigames.jartexcosmetics.trails;

import net.fenvolix.minigames.ingamecosmetics.common.cosmetics.type.AbstractProjectileTrail;
import net.fenvolix.minigames.util.particle.ParticleEffect;

public class LavaProjectileTrail extends AbstractProjectileTrail {
    @Override
    public String getName() {
        return "Lava";
    }

    @Override
    public int getId() {
        return 109;
    }

    @Override
    protected ParticleEffect getParticleEffect() {
        return ParticleEffect.DRIP_LAVA;
    }
}
