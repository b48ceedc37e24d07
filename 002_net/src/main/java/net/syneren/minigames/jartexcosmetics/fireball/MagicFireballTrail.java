/*
 * Fireball trail cosmetic named "Magic" with id 310. It only supplies the CRIT_MAGIC particle, its
 * name and its id through the overrides of AbstractFireballTrail.
 */
package net.syneren.minigames.jartexcosmetics.fireball;

import net.fenvolix.minigames.ingamecosmetics.common.cosmetics.type.AbstractFireballTrail;
import net.fenvolix.minigames.util.particle.ParticleEffect;

public class MagicFireballTrail extends AbstractFireballTrail {

	@Override
	public String getName() {
		return "Magic";
	}

	@Override
	public int getId() {
		return 310;
	}

	@Override
	protected ParticleEffect getParticleEffect() {
		return ParticleEffect.CRIT_MAGIC;
	}

}
