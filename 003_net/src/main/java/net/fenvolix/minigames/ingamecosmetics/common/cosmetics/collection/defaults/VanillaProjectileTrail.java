/*
 * Projectile trail that shows nothing; it implements ProjectileTrail directly rather than
 * extending AbstractProjectileTrail, so no particle task is scheduled.
 */
package net.fenvolix.minigames.ingamecosmetics.common.cosmetics.collection.defaults;

import net.fenvolix.minigames.api.cosmetic.CosmeticType;
import net.fenvolix.minigames.api.user.types.GameUser;
import net.fenvolix.minigames.ingamecosmetics.common.cosmetics.AbstractIngameCosmetic;
import net.fenvolix.minigames.ingamecosmetics.common.cosmetics.type.ProjectileTrail;

import org.bukkit.entity.Entity;

/**
 * No trail: projectiles fly as in vanilla Minecraft.
 */
public class VanillaProjectileTrail extends AbstractIngameCosmetic implements ProjectileTrail {

    @Override
    public int getId() {
        return 100;
    }

    @Override
    public String getName() {
        return "Vanilla";
    }

    @Override
    public boolean alwaysUnlocked() {
        // Counts as usable for every user when the random trail picks one.
        return true;
    }

    @Override
    public void run(GameUser user, Entity entity) {
    }

    /**
     * Needed here since AbstractIngameCosmetic declares no type; matches the type of
     * AbstractProjectileTrail.
     */
    @Override
    public CosmeticType getType() {
        return CosmeticType.PROJECTILE_PARTICLES;
    }
}
