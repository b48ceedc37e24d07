/*
 * Projectile trail "Water", id 117, that supplies the dripping-water particle to
 * AbstractProjectileTrail. Its rank is inherited because there is no getRank override.
 */
package net.syneren.minigames.jartexcosmetics.trails;

import net.fenvolix.minigames.ingamecosmetics.common.cosmetics.type.AbstractProjectileTrail;
import net.fenvolix.minigames.util.particle.ParticleEffect;

public class WaterProjectileTrail extends AbstractProjectileTrail {
    @Override
    public String getName() {
        return "Water";
    }

    @Override
    public int getId() {
        return 117;
    }

    @Override
    protected ParticleEffect getParticleEffect() {
        return ParticleEffect.DRIP_WATER;
    }
}
