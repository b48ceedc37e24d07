/*
 * Fireball trail cosmetic named "Redstone" under id 312. It only supplies the REDSTONE particle,
 * its name and its id to the hooks of AbstractFireballTrail.
 */
package net.syneren.minigames.jartexcosmetics.fireball;

import net.fenvolix.minigames.ingamecosmetics.common.cosmetics.type.AbstractFireballTrail;
import net.fenvolix.minigames.util.particle.ParticleEffect;

public class RedstoneFireballTrail extends AbstractFireballTrail {

	@Override
	public String getName() {
		return "Redstone";
	}

	@Override
	public int getId() {
		return 312;
	}

	@Override
	protected ParticleEffect getParticleEffect() {
		return ParticleEffect.REDSTONE;
	}

}
