package net.fenvolix.minigames.api.cosmetic.lobby;

import net.fenvolix.minigames.api.cosmetic.Cosmetic;

/**
 * A cosmetic used in the lobby. It is linked to its menu entry, which holds the name, rarity and
 * needed rank.
 */
public interface LobbyCosmetic extends Cosmetic {

    /**
     * The menu entry listing this cosmetic, or null before one linked itself.
     */
    MenuableLobbyCosmetic getMenuableLobbyCosmetic();

    /**
     * The entry calls this while it is still being built, so implementations store it without
     * reading from it.
     */
    void setMenuableLobbyCosmetic(MenuableLobbyCosmetic menuableLobbyCosmetic);

    /**
     * The id of the lowest rank that may use this cosmetic.
     */
    int getLobbyCosmeticRankId();
}
