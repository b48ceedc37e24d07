/*
 * Projectile trail "Spell", id 116, that supplies the SPELL_INSTANT particle to
 * AbstractProjectileTrail. Its rank is inherited because getRank is not overridden.
 */
package net.syneren.minigames.jartexcosmetics.trails;

import net.fenvolix.minigames.ingamecosmetics.common.cosmetics.type.AbstractProjectileTrail;
import net.fenvolix.minigames.util.particle.ParticleEffect;

public class SpellProjectileTrail extends AbstractProjectileTrail {
    @Override
    public String getName() {
        return "Spell";
    }

    @Override
    public int getId() {
        return 116;
    }

    @Override
    protected ParticleEffect getParticleEffect() {
        return ParticleEffect.SPELL_INSTANT;
    }
}
