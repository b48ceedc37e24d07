/*
 * Sprays BLOCK_CRACK particles built from REDSTONE_BLOCK block data at a launched projectile's
 * location on each pass of a repeating SynerenRunnable until the projectile dies or lands. Nothing
 * is dropped, so there is no item list and stopping is just cancel().
 */
package net.syneren.minigames.jartexcosmetics.trails.seasonal.clan;

import net.fenvolix.minigames.api.cosmetic.CosmeticType;
import net.fenvolix.minigames.api.user.types.GameUser;
import net.fenvolix.minigames.core.utils.SynerenRunnable;
import net.fenvolix.minigames.ingamecosmetics.common.cosmetics.AbstractIngameCosmetic;
import net.fenvolix.minigames.ingamecosmetics.common.cosmetics.type.ProjectileTrail;
import net.fenvolix.minigames.util.particle.ParticleEffect;
import net.fenvolix.minigames.util.rank.Rank;

import org.bukkit.Material;
import org.bukkit.entity.Entity;

public class BloodyProjectileTrail extends AbstractIngameCosmetic implements ProjectileTrail {

    @Override
    public Rank getRank() {
        return Rank.RANK_3;
    }

    @Override
    public String getName() {
        return "Bloody";
    }

    @Override
    public int getId() {
        return 131;
    }

    @Override
    public void run(GameUser user, Entity entity) {
        new SynerenRunnable() {
            @Override
            public void run() {
                // Checked before drawing, so the pass that sees the projectile dead or grounded
                // draws nothing.
                if (entity.isDead() || entity.isOnGround()) {
                    cancel();
                } else {
                    // The trailing 128 argument is passed here, and the Cookie trail's call passes
                    // 64, but the Hot and Rainy calls omit it.
                    ParticleEffect.BLOCK_CRACK.display(new ParticleEffect.BlockData(Material.REDSTONE_BLOCK), 0.05f, 0.05f, 0.05f, 0.1f, 3, entity.getLocation(), 128);
                }
            }
        }.runTaskTimer(0, 2);
    }

    @Override
    public CosmeticType getType() {
        return CosmeticType.PROJECTILE_PARTICLES;
    }
}
