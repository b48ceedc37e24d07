package net.fenvolix.minigames.ingamecosmetics.common.cosmetics.type;

import net.fenvolix.minigames.api.cosmetic.ingame.IngameCosmetic;
import net.fenvolix.minigames.api.user.types.GameUser;

/**
 * Played around the winner when a game is won.
 */
public interface WinEffect extends IngameCosmetic {

    /**
     * The user is the winner the effect plays around.
     */
    void run(GameUser user);
}
