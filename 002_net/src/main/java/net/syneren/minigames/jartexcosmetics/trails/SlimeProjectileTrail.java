/*
 * Projectile trail "Slime", id 113, that supplies ParticleEffect.SLIME to AbstractProjectileTrail.
 * Its rank is inherited because getRank is not overridden.
 */
package net.syneren.minigames.jartexcosmetics.trails;

import net.fenvolix.minigames.ingamecosmetics.common.cosmetics.type.AbstractProjectileTrail;
import net.fenvolix.minigames.util.particle.ParticleEffect;

public class SlimeProjectileTrail extends AbstractProjectileTrail {
    @Override
    public String getName() {
        return "Slime";
    }

    @Override
    public int getId() {
        return 113;
    }

    @Override
    protected ParticleEffect getParticleEffect() {
        return ParticleEffect.SLIME;
    }
}
