/*
 * Fireball trail cosmetic listed as "Angry" under id 301. It only supplies its name, its id and
 * the VILLAGER_ANGRY particle to the hooks of AbstractFireballTrail.
 */
package net.syneren.minigames.jartexcosmetics.fireball;

import net.fenvolix.minigames.ingamecosmetics.common.cosmetics.type.AbstractFireballTrail;
import net.fenvolix.minigames.util.particle.ParticleEffect;

public class AngryFireballTrail extends AbstractFireballTrail {

	@Override
	public String getName() {
		return "Angry";
	}

	@Override
	public int getId() {
		return 301;
	}

	@Override
	protected ParticleEffect getParticleEffect() {
		return ParticleEffect.VILLAGER_ANGRY;
	}

}
