/*
 * Sprays two mob-spell particles per run at a projectile's location, each coloured at random,
 * independently, from the rainbow trail's 27-colour palette. The repeating task keeps no state and
 * cancels once the entity dies, lands or has lived more than 500 ticks.
 */
package net.syneren.minigames.jartexcosmetics.trails.seasonal.unused;

import net.syneren.minigames.jartexcosmetics.trails.seasonal.summer.RainbowProjectileTrail;
import net.fenvolix.minigames.api.cosmetic.CosmeticType;
import net.fenvolix.minigames.api.user.types.GameUser;
import net.fenvolix.minigames.core.utils.SynerenRunnable;
import net.fenvolix.minigames.ingamecosmetics.common.cosmetics.AbstractIngameCosmetic;
import net.fenvolix.minigames.ingamecosmetics.common.cosmetics.type.ProjectileTrail;
import net.fenvolix.minigames.util.particle.ParticleEffect;
import net.fenvolix.minigames.util.rank.Rank;

import org.bukkit.entity.Entity;

public class PotionProjectileTrail extends AbstractIngameCosmetic implements ProjectileTrail {

    @Override
    public Rank getRank() {
        return Rank.RANK_3;
    }

    @Override
    public String getName() {
        return "Potion";
    }

    @Override
    public int getId() {
        return 148;
    }

    @Override
    public void run(GameUser user, Entity entity) {
        new SynerenRunnable() {
            @Override
            public void run() {
                // The 500-tick age limit stops the effect even for a projectile that never lands
                // or dies.
                if (!entity.isDead() && entity.getTicksLived() <= 500 && !entity.isOnGround()) {
                    // Each call draws its own random index, so the two particles in one run can
                    // differ in colour.
                    ParticleEffect.SPELL_MOB.display(RainbowProjectileTrail.rainbow[random.nextInt(RainbowProjectileTrail.rainbow.length)], entity.getLocation(), 120);
                    ParticleEffect.SPELL_MOB.display(RainbowProjectileTrail.rainbow[random.nextInt(RainbowProjectileTrail.rainbow.length)], entity.getLocation(), 120);
                } else {
                    cancel();
                }
            }
        }.runTaskTimer(0L, 2L);
    }

    @Override
    public CosmeticType getType() {
        return CosmeticType.PROJECTILE_PARTICLES;
    }

}
