/*
 * Fireball trail cosmetic named "Enchantment" with id 304. It supplies only its name, its id and
 * the ENCHANTMENT_TABLE particle to the AbstractFireballTrail overrides.
 */
package net.syneren.minigames.jartexcosmetics.fireball;

import net.fenvolix.minigames.ingamecosmetics.common.cosmetics.type.AbstractFireballTrail;
import net.fenvolix.minigames.util.particle.ParticleEffect;

public class EnchantmentFireballTrail extends AbstractFireballTrail {

	@Override
	public String getName() {
		return "Enchantment";
	}

	@Override
	public int getId() {
		return 304;
	}

	@Override
	protected ParticleEffect getParticleEffect() {
		return ParticleEffect.ENCHANTMENT_TABLE;
	}

}
