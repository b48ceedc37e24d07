/*
 * Projectile trail "Snow", id 115, that supplies the SNOWBALL particle to AbstractProjectileTrail.
 * Its rank is inherited because there is no getRank override.
 */
package net.syneren.minigames.jartexcosmetics.trails;

import net.fenvolix.minigames.ingamecosmetics.common.cosmetics.type.AbstractProjectileTrail;
import net.fenvolix.minigames.util.particle.ParticleEffect;

public class SnowProjectileTrail extends AbstractProjectileTrail {
    @Override
    public String getName() {
        return "Snow";
    }

    @Override
    public int getId() {
        return 115;
    }

    @Override
    protected ParticleEffect getParticleEffect() {
        return ParticleEffect.SNOWBALL;
    }
}
