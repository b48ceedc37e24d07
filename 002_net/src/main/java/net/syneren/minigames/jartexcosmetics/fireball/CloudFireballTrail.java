/*
 * Fireball trail cosmetic named "Cloud" with id 303. It only provides these values and the CLOUD
 * particle through the overrides of AbstractFireballTrail.
 */
package net.syneren.minigames.jartexcosmetics.fireball;

import net.fenvolix.minigames.ingamecosmetics.common.cosmetics.type.AbstractFireballTrail;
import net.fenvolix.minigames.util.particle.ParticleEffect;

public class CloudFireballTrail extends AbstractFireballTrail {

	@Override
	public String getName() {
		return "Cloud";
	}

	@Override
	public int getId() {
		return 303;
	}

	@Override
	protected ParticleEffect getParticleEffect() {
		return ParticleEffect.CLOUD;
	}

}
