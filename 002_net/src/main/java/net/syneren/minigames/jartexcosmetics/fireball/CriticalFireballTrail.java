/*
 * Fireball trail cosmetic named "Critical" under id 314. Its only behaviour is to hand the CRIT
 * particle, its name and its id to AbstractFireballTrail.
 */
package net.syneren.minigames.jartexcosmetics.fireball;

import net.fenvolix.minigames.ingamecosmetics.common.cosmetics.type.AbstractFireballTrail;
import net.fenvolix.minigames.util.particle.ParticleEffect;

public class CriticalFireballTrail extends AbstractFireballTrail {

	@Override
	public String getName() {
		return "Critical";
	}

	@Override
	public int getId() {
		return 314;
	}

	@Override
	protected ParticleEffect getParticleEffect() {
		return ParticleEffect.CRIT;
	}

}
