/*
 * Fireball trail cosmetic named "Water" with id 317. It returns DRIP_WATER as its particle and
 * otherwise only reports its name and id to AbstractFireballTrail.
 */
package net.syneren.minigames.jartexcosmetics.fireball;

import net.fenvolix.minigames.ingamecosmetics.common.cosmetics.type.AbstractFireballTrail;
import net.fenvolix.minigames.util.particle.ParticleEffect;

public class WaterFireballTrail extends AbstractFireballTrail {

	@Override
	public String getName() {
		return "Water";
	}

	@Override
	public int getId() {
		return 317;
	}

	@Override
	protected ParticleEffect getParticleEffect() {
		return ParticleEffect.DRIP_WATER;
	}

}
