/*
 * Fireball trail cosmetic named "Lava" with id 309. It returns DRIP_LAVA as its particle and
 * otherwise only reports its name and id to AbstractFireballTrail.
 */
package net.syneren.minigames.jartexcosmetics.fireball;

import net.fenvolix.minigames.ingamecosmetics.common.cosmetics.type.AbstractFireballTrail;
import net.fenvolix.minigames.util.particle.ParticleEffect;

public class LavaFireballTrail extends AbstractFireballTrail {

	@Override
	public String getName() {
		return "Lava";
	}

	@Override
	public int getId() {
		return 309;
	}

	@Override
	protected ParticleEffect getParticleEffect() {
		return ParticleEffect.DRIP_LAVA;
	}

}
