/*
 * Fireball trail cosmetic named "Spell" with id 316. Its only behaviour is to hand the
 * SPELL_INSTANT particle, its name and its id to AbstractFireballTrail.
 */
package net.syneren.minigames.jartexcosmetics.fireball;

import net.fenvolix.minigames.ingamecosmetics.common.cosmetics.type.AbstractFireballTrail;
import net.fenvolix.minigames.util.particle.ParticleEffect;

public class SpellFireballTrail extends AbstractFireballTrail {

	@Override
	public String getName() {
		return "Spell";
	}

	@Override
	public int getId() {
		return 316;
	}

	@Override
	protected ParticleEffect getParticleEffect() {
		return ParticleEffect.SPELL_INSTANT;
	}

}
