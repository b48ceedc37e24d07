/*
 * Projectile trail "Hearts", id 108, that supplies ParticleEffect.HEART to
 * AbstractProjectileTrail. Its rank is inherited because getRank is not overridden.
 */
package net.syneren.minigames.jartexcosmetics.trails;

import net.fenvolix.minigames.ingamecosmetics.common.cosmetics.type.AbstractProjectileTrail;
import net.fenvolix.minigames.util.particle.ParticleEffect;

public class HeartProjectileTrail extends AbstractProjectileTrail {
    @Override
    public String getName() {
        return "Hearts";
    }

    @Override
    public int getId() {
        return 108;
    }

    @Override
    protected ParticleEffect getParticleEffect() {
        return ParticleEffect.HEART;
    }
}
