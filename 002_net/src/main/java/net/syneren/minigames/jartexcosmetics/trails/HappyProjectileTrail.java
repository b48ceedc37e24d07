/*
 * Projectile trail "Happy", id 107, that supplies the happy-villager particle to
 * AbstractProjectileTrail through getParticleEffect.
 */
package net.syneren.minigames.jartexcosmetics.trails;

import net.fenvolix.minigames.ingamecosmetics.common.cosmetics.type.AbstractProjectileTrail;
import net.fenvolix.minigames.util.particle.ParticleEffect;
import net.fenvolix.minigames.util.rank.Rank;

public class HappyProjectileTrail extends AbstractProjectileTrail {
    /**
     * Overrides the inherited rank so this trail belongs to RANK_1.
     */
    @Override
    public Rank getRank() {
        return Rank.RANK_1;
    }

    @Override
    public String getName() {
        return "Happy";
    }

    @Override
    public int getId() {
        return 107;
    }

    @Override
    protected ParticleEffect getParticleEffect() {
        return ParticleEffect.VILLAGER_HAPPY;
    }
}
