/*
 * Projectile trail "Cloud", id 103, that supplies ParticleEffect.CLOUD to AbstractProjectileTrail.
 * It has no getRank override, so it keeps the base class's rank.
 */
package net.syneren.minigames.jartexcosmetics.trails;

import net.fenvolix.minigames.ingamecosmetics.common.cosmetics.type.AbstractProjectileTrail;
import net.fenvolix.minigames.util.particle.ParticleEffect;

public class CloudProjectileTrail extends AbstractProjectileTrail {
    @Override
    public String getName() {
        return "Cloud";
    }

    @Override
    public int getId() {
        return 103;
    }

    @Override
    protected ParticleEffect getParticleEffect() {
        return ParticleEffect.CLOUD;
    }
}
