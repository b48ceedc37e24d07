/*
 * Projectile trail "Enchantment", id 104, that supplies the enchanting-table particle to
 * AbstractProjectileTrail. Its rank is inherited because getRank is not overridden.
 */
package net.syneren.minigames.jartexcosmetics.trails;

import net.fenvolix.minigames.ingamecosmetics.common.cosmetics.type.AbstractProjectileTrail;
import net.fenvolix.minigames.util.particle.ParticleEffect;

public class EnchantmentProjectileTrail extends AbstractProjectileTrail {
    @Override
    public String getName() {
        return "Enchantment";
    }

    @Override
    public int getId() {
        return 104;
    }

    @Override
    protected ParticleEffect getParticleEffect() {
        return ParticleEffect.ENCHANTMENT_TABLE;
    }
}
