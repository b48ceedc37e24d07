/*
 * Fireball trail cosmetic named "Heart" under id 308. Its only behaviour is to hand the HEART
 * particle, its name and its id to AbstractFireballTrail.
 */
package net.syneren.minigames.jartexcosmetics.fireball;

import net.fenvolix.minigames.ingamecosmetics.common.cosmetics.type.AbstractFireballTrail;
import net.fenvolix.minigames.util.particle.ParticleEffect;

public class HeartFireballTrail extends AbstractFireballTrail {

	@Override
	public String getName() {
		return "Heart";
	}

	@Override
	public int getId() {
		return 308;
	}

	@Override
	protected ParticleEffect getParticleEffect() {
		return ParticleEffect.HEART;
	}

}
