/*
 * Projectile trail "Smoke", id 114, that supplies the SMOKE_NORMAL particle to
 * AbstractProjectileTrail through getParticleEffect.
 */
package net.syneren.minigames.jartexcosmetics.trails;

import net.fenvolix.minigames.ingamecosmetics.common.cosmetics.type.AbstractProjectileTrail;
import net.fenvolix.minigames.util.particle.ParticleEffect;
import net.fenvolix.minigames.util.rank.Rank;

public class SmokeProjectileTrail extends AbstractProjectileTrail {
    /**
     * Overrides the inherited rank so this trail belongs to RANK_2.
     */
    @Override
    public Rank getRank() {
        return Rank.RANK_2;
    }

    @Override
    public String getName() {
        return "Smoke";
    }

    @Override
    public int getId() {
        return 114;
    }

    @Override
    protected ParticleEffect getParticleEffect() {
        return ParticleEffect.SMOKE_NORMAL;
    }
}
