/*
 * Fireball trail cosmetic named "Snow" with id 315. It supplies the SNOWBALL particle, its name
 * and its id to AbstractFireballTrail and does nothing more.
 */
package net.syneren.minigames.jartexcosmetics.fireball;

import net.fenvolix.minigames.ingamecosmetics.common.cosmetics.type.AbstractFireballTrail;
import net.fenvolix.minigames.util.particle.ParticleEffect;

public class SnowFireballTrail extends AbstractFireballTrail {

	@Override
	public String getName() {
		return "Snow";
	}

	@Override
	public int getId() {
		return 315;
	}

	@Override
	protected ParticleEffect getParticleEffect() {
		return ParticleEffect.SNOWBALL;
	}

}
