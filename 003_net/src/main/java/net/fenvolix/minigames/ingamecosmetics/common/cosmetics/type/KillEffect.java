package net.fenvolix.minigames.ingamecosmetics.common.cosmetics.type;

import net.fenvolix.minigames.api.cosmetic.ingame.IngameCosmetic;
import net.fenvolix.minigames.api.user.types.GameUser;

/**
 * Played where a player was killed, by the killer's selection.
 */
public interface KillEffect extends IngameCosmetic {

    /**
     * @param user the player who was killed
     */
    void run(GameUser user);
}
