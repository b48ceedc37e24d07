/*
 * Fireball trail cosmetic named "Slime" with id 313. It only returns the SLIME particle, its name
 * and its id through the overrides of AbstractFireballTrail.
 */
package net.syneren.minigames.jartexcosmetics.fireball;

import net.fenvolix.minigames.ingamecosmetics.common.cosmetics.type.AbstractFireballTrail;
import net.fenvolix.minigames.util.particle.ParticleEffect;

public class SlimeFireballTrail extends AbstractFireballTrail {

	@Override
	public String getName() {
		return "Slime";
	}

	@Override
	public int getId() {
		return 313;
	}

	@Override
	protected ParticleEffect getParticleEffect() {
		return ParticleEffect.SLIME;
	}

}
