/*
 * Fireball trail cosmetic named "Ender" with id 305. It returns the PORTAL particle from
 * getParticleEffect, along with its name and id, and does nothing more.
 */
package net.syneren.minigames.jartexcosmetics.fireball;

import net.fenvolix.minigames.ingamecosmetics.common.cosmetics.type.AbstractFireballTrail;
import net.fenvolix.minigames.util.particle.ParticleEffect;

public class EnderFireballTrail extends AbstractFireballTrail {

	@Override
	public String getName() {
		return "Ender";
	}

	@Override
	public int getId() {
		return 305;
	}

	@Override
	protected ParticleEffect getParticleEffect() {
		return ParticleEffect.PORTAL;
	}

}
