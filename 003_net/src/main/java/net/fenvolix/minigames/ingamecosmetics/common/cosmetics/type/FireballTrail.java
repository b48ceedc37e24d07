package net.fenvolix.minigames.ingamecosmetics.common.cosmetics.type;

import net.fenvolix.minigames.api.cosmetic.ingame.IngameCosmetic;
import net.fenvolix.minigames.api.user.types.GameUser;

import org.bukkit.entity.Fireball;

/**
 * Follows a fireball the user launched while it flies.
 */
public interface FireballTrail extends IngameCosmetic {

    /**
     * The user launched the fireball, and the trail follows the fireball entity.
     */
    void run(GameUser user, Fireball fireball);
}
