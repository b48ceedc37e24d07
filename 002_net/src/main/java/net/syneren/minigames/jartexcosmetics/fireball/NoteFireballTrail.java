/*
 * Fireball trail cosmetic named "Note" with id 311. Its only behaviour is to give the NOTE
 * particle, its name and its id to AbstractFireballTrail.
 */
package net.syneren.minigames.jartexcosmetics.fireball;

import net.fenvolix.minigames.ingamecosmetics.common.cosmetics.type.AbstractFireballTrail;
import net.fenvolix.minigames.util.particle.ParticleEffect;

public class NoteFireballTrail extends AbstractFireballTrail {

	@Override
	public String getName() {
		return "Note";
	}

	@Override
	public int getId() {
		return 311;
	}

	@Override
	protected ParticleEffect getParticleEffect() {
		return ParticleEffect.NOTE;
	}

}
