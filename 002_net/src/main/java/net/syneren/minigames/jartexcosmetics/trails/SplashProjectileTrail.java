/*
 * Projectile trail "Splash", id 102, that supplies the WATER_SPLASH particle to
 * AbstractProjectileTrail, keeping the inherited rank.
 */
package net.syneren.minigames.jartexcosmetics.trails;

import net.fenvolix.minigames.ingamecosmetics.common.cosmetics.type.AbstractProjectileTrail;
import net.fenvolix.minigames.util.particle.ParticleEffect;

public class SplashProjectileTrail extends AbstractProjectileTrail {
    @Override
    public String getName() {
        return "Splash";
    }

    /**
     * Id 102 sits between Angry at 101 and Cloud at 103.
     */
    @Override
    public int getId() {
        return 102;
    }

    @Override
    protected ParticleEffect getParticleEffect() {
        return ParticleEffect.WATER_SPLASH;
    }
}
