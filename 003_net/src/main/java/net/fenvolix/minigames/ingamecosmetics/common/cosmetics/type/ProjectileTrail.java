package net.fenvolix.minigames.ingamecosmetics.common.cosmetics.type;

import net.fenvolix.minigames.api.cosmetic.ingame.IngameCosmetic;
import net.fenvolix.minigames.api.user.types.GameUser;

import org.bukkit.entity.Entity;

/**
 * Follows an arrow, snowball or egg the user shot while it flies.
 */
public interface ProjectileTrail extends IngameCosmetic {

    /**
     * The user shot the entity, and the trail runs while that entity flies.
     */
    void run(GameUser user, Entity entity);
}
