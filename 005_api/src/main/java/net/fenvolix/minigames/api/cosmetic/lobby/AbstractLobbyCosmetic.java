package net.fenvolix.minigames.api.cosmetic.lobby;

import net.fenvolix.minigames.util.rank.Rank;

/**
 * Base of the lobby cosmetics: keeps the link to the menu entry and takes the needed rank from it.
 */
public abstract class AbstractLobbyCosmetic implements LobbyCosmetic {

    /**
     * Null until an entry links itself. getNeededRank falls back to RANK_0 meanwhile.
     */
    private MenuableLobbyCosmetic menuableLobbyCosmetic;

    @Override
    public MenuableLobbyCosmetic getMenuableLobbyCosmetic() {
        return menuableLobbyCosmetic;
    }

    /**
     * Only stores the entry: entries link themselves while they are still being built.
     */
    @Override
    public void setMenuableLobbyCosmetic(MenuableLobbyCosmetic menuableLobbyCosmetic) {
        this.menuableLobbyCosmetic = menuableLobbyCosmetic;
    }

    /**
     * The menu entry's needed rank; RANK_0 without an entry or rank.
     */
    public Rank getNeededRank() {
        // A missing entry and an entry without a rank both give RANK_0, so getLobbyCosmeticRankId
        // never reads an id from null.
        Rank rank = menuableLobbyCosmetic == null ? null : menuableLobbyCosmetic.getNeededRank();
        return rank == null ? Rank.RANK_0 : rank;
    }

    @Override
    public int getLobbyCosmeticRankId() {
        return getNeededRank().getId();
    }
}
