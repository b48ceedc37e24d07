/*
 * Projectile trail "Angry", id 101, that supplies the angry-villager particle to
 * AbstractProjectileTrail through getParticleEffect.
 */
package net.syneren.minigames.jartexcosmetics.trails;

import net.fenvolix.minigames.ingamecosmetics.common.cosmetics.type.AbstractProjectileTrail;
import net.fenvolix.minigames.util.particle.ParticleEffect;
import net.fenvolix.minigames.util.rank.Rank;

public class AngryProjectileTrail extends AbstractProjectileTrail {
    /**
     * Overrides the inherited rank so this trail belongs to RANK_2.
     */
    @Override
    public Rank getRank() {
        return Rank.RANK_2;
    }

    @Override
    public String getName() {
        return "Angry";
    }

    @Override
    public int getId() {
        return 101;
    }

    @Override
    protected ParticleEffect getParticleEffect() {
        return ParticleEffect.VILLAGER_ANGRY;
    }
}
