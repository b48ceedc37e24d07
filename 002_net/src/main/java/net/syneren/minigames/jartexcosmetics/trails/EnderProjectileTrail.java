/*
 * Projectile trail "Ender", id 105, that supplies the PORTAL particle to AbstractProjectileTrail.
 * Its rank is inherited because there is no getRank override.
 */
package net.syneren.minigames.jartexcosmetics.trails;

import net.fenvolix.minigames.ingamecosmetics.common.cosmetics.type.AbstractProjectileTrail;
import net.fenvolix.minigames.util.particle.ParticleEffect;

public class EnderProjectileTrail extends AbstractProjectileTrail {
    @Override
    public String getName() {
        return "Ender";
    }

    @Override
    public int getId() {
        return 105;
    }

    @Override
    protected ParticleEffect getParticleEffect() {
        return ParticleEffect.PORTAL;
    }
}
