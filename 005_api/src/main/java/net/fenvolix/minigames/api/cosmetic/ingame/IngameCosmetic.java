package net.fenvolix.minigames.api.cosmetic.ingame;

import net.fenvolix.minigames.api.cosmetic.Cosmetic;
import net.fenvolix.minigames.api.data.Nameable;
import net.fenvolix.minigames.util.rank.Rank;

/**
 * A cosmetic shown inside a game.
 */
public interface IngameCosmetic extends Cosmetic, Nameable {

    /**
     * The lowest rank that may use this cosmetic.
     */
    Rank getRank();

    /**
     * True when every player may use this cosmetic without unlocking it.
     */
    boolean alwaysUnlocked();

    /**
     * The lobby menu entry of this cosmetic, or null when the running server lists none.
     */
    MenuableIngameCosmetic getMenuableIngameCosmetic();

    /**
     * Links the lobby menu entry that getMenuableIngameCosmetic returns, which stays null when the
     * running server lists none.
     */
    void setMenuableIngameCosmetic(MenuableIngameCosmetic menuableIngameCosmetic);
}
