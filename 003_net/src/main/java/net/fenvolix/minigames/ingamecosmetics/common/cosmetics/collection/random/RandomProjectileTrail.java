/*
 * Projectile trail that delegates each shot to another trail picked by the cosmetics manager among
 * those the shooter may use.
 */
package net.fenvolix.minigames.ingamecosmetics.common.cosmetics.collection.random;

import net.fenvolix.minigames.api.cosmetic.CosmeticType;
import net.fenvolix.minigames.api.user.types.GameUser;
import net.fenvolix.minigames.core.MinigameCore;
import net.fenvolix.minigames.ingamecosmetics.common.cosmetics.AbstractIngameCosmetic;
import net.fenvolix.minigames.ingamecosmetics.common.cosmetics.type.ProjectileTrail;

import org.bukkit.entity.Entity;

/**
 * Follows each shot with one of the trails the shooter may use, picked anew each shot.
 */
public class RandomProjectileTrail extends AbstractIngameCosmetic implements ProjectileTrail {

    @Override
    public int getId() {
        return 199;
    }

    @Override
    public String getName() {
        return "Random";
    }

    @Override
    public boolean alwaysUnlocked() {
        return true;
    }

    @Override
    public void run(GameUser user, Entity entity) {
        // The user is passed so locked or higher-rank trails are skipped when the user collects
        // cosmetics; this is excluded so the pick cannot loop back here.
        ProjectileTrail trail = MinigameCore.getIngameCosmeticsManager().getRandomCosmetic(ProjectileTrail.class, this, user);
        if (trail != null) {
            trail.run(user, entity);
        }
    }

    /**
     * Stated here as AbstractIngameCosmetic supplies no type.
     */
    @Override
    public CosmeticType getType() {
        return CosmeticType.PROJECTILE_PARTICLES;
    }
}
