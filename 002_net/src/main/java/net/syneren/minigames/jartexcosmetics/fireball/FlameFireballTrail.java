/*
 * Fireball trail cosmetic named "Flame" with id 306. All of its behaviour comes from
 * AbstractFireballTrail, and it only supplies the FLAME particle, its name and its id.
 */
package net.syneren.minigames.jartexcosmetics.fireball;

import net.fenvolix.minigames.ingamecosmetics.common.cosmetics.type.AbstractFireballTrail;
import net.fenvolix.minigames.util.particle.ParticleEffect;

public class FlameFireballTrail extends AbstractFireballTrail {

	@Override
	public String getName() {
		return "Flame";
	}

	@Override
	public int getId() {
		return 306;
	}

	@Override
	protected ParticleEffect getParticleEffect() {
		return ParticleEffect.FLAME;
	}

}
