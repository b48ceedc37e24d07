/*
 * Shows CLOUD particles at a launched projectile's location on each pass of a repeating
 * SynerenRunnable, with DRIP_WATER on some passes, until the projectile dies or lands. getRank is
 * not overridden, so the rank comes from AbstractIngameCosmetic.
 */
package net.syneren.minigames.jartexcosmetics.trails.seasonal.clan;

import net.fenvolix.minigames.api.cosmetic.CosmeticType;
import net.fenvolix.minigames.api.user.types.GameUser;
import net.fenvolix.minigames.core.utils.SynerenRunnable;
import net.fenvolix.minigames.ingamecosmetics.common.cosmetics.AbstractIngameCosmetic;
import net.fenvolix.minigames.ingamecosmetics.common.cosmetics.type.ProjectileTrail;
import net.fenvolix.minigames.util.particle.ParticleEffect;

import org.bukkit.entity.Entity;

public class RainyProjectileTrail extends AbstractIngameCosmetic implements ProjectileTrail {
    
    @Override
    public String getName() {
        return "Rainy";
    }

    @Override
    public int getId() {
        return 127;
    }

    @Override
    public void run(GameUser user, Entity entity) {
        new SynerenRunnable() {
            @Override
            public void run() {
                // Checked first, so the stopping pass shows nothing and only cancels.
                if (entity.isDead() || entity.isOnGround()) {
                    cancel();
                } else {
                    ParticleEffect.CLOUD.display(0.02f, 0.02f, 0.02f, 0.01f, 3, entity.getLocation());
                    
                    // Unlike the Hot trail there is no else branch, so on passes where
                    // nextBoolean() is false only the cloud shows.
                    if (random.nextBoolean()) {
                        ParticleEffect.DRIP_WATER.display(0.03f, 0.03f, 0.03f, 0.0f, 1, entity.getLocation());
                    }
                }
            }
        }.runTaskTimer(0, 2);
    }

    @Override
    public CosmeticType getType() {
        return CosmeticType.PROJECTILE_PARTICLES;
    }
}
