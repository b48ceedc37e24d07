/*
 * Shows a smoky, fiery trail at a launched projectile's location on each pass of a repeating
 * SynerenRunnable until the projectile dies or lands. Every pass shows SMOKE_NORMAL and then
 * exactly one of FLAME or LAVA. Nothing is dropped, so stopping needs only cancel().
 */
package net.syneren.minigames.jartexcosmetics.trails.seasonal.clan;

import net.fenvolix.minigames.api.cosmetic.CosmeticType;
import net.fenvolix.minigames.api.user.types.GameUser;
import net.fenvolix.minigames.core.utils.SynerenRunnable;
import net.fenvolix.minigames.ingamecosmetics.common.cosmetics.AbstractIngameCosmetic;
import net.fenvolix.minigames.ingamecosmetics.common.cosmetics.type.ProjectileTrail;
import net.fenvolix.minigames.util.particle.ParticleEffect;
import net.fenvolix.minigames.util.rank.Rank;

import org.bukkit.entity.Entity;

public class HotProjectileTrail extends AbstractIngameCosmetic implements ProjectileTrail {

    @Override
    public Rank getRank() {
        return Rank.RANK_2;
    }

    @Override
    public String getName() {
        return "Hot";
    }

    @Override
    public int getId() {
        return 128;
    }

    @Override
    public void run(GameUser user, Entity entity) {
        new SynerenRunnable() {
            @Override
            public void run() {
                // Checked first, so the stopping pass draws nothing.
                if (entity.isDead() || entity.isOnGround()) {
                    cancel();
                } else {
                    ParticleEffect.SMOKE_NORMAL.display(0.05f, 0.05f, 0.05f, 0.005f, 4, entity.getLocation());

                    // random.nextBoolean() chooses exactly one of the two on each pass, so FLAME
                    // and LAVA never show together. With an even coin, each shows on about half
                    // the passes.
                    if (random.nextBoolean()) {
                        ParticleEffect.FLAME.display(0.01f, 0.01f, 0.01f, 0.005f, 1, entity.getLocation());
                    } else {
                        ParticleEffect.LAVA.display(0.01f, 0.01f, 0.01f, 0.005f, 1, entity.getLocation());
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
