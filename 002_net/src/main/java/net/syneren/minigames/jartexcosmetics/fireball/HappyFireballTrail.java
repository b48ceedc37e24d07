/*
 * Fireball trail cosmetic named "Happy" with id 307. It only supplies the VILLAGER_HAPPY particle,
 * its name and its id to the overrides of AbstractFireballTrail.
 */
package net.syneren.minigames.jartexcosmetics.fireball;

import net.fenvolix.minigames.ingamecosmetics.common.cosmetics.type.AbstractFireballTrail;
import net.fenvolix.minigames.util.particle.ParticleEffect;

public class HappyFireballTrail extends AbstractFireballTrail {

	@Override
	public String getName() {
		return "Happy";
	}

	@Override
	public int getId() {
		return 307;
	}

	@Override
	protected ParticleEffect getParticleEffect() {
		return ParticleEffect.VILLAGER_HAPPY;
	}

}
