package net.fenvolix.minigames.api.cosmetic.lobby.types;

import net.fenvolix.minigames.api.cosmetic.lobby.LobbyCosmetic;
import net.fenvolix.minigames.api.cosmetic.lobby.LobbyCosmeticUser;
import net.fenvolix.minigames.api.cosmetic.lobby.MenuableLobbyCosmetic;
import net.fenvolix.minigames.api.cosmetic.lobby.SuitArmor;

/**
 * A set of four wearable pieces, head first, worn together as one suit.
 */
public interface Suit extends LobbyCosmetic {

    /**
     * The pieces, the head piece first.
     */
    MenuableLobbyCosmetic[] getCosmetics();

    /**
     * Lore lines describing the suit; lines starting with "Effect" name its effect.
     */
    String[] getDescription();

    /**
     * Whether the user wears every piece of this suit.
     */
    default boolean hasFullSuit(LobbyCosmeticUser user) {
        // Each piece's slot comes from its display item's material, so a piece whose item is not
        // armour is checked as a helmet. An empty array gives true.
        for (MenuableLobbyCosmetic piece : getCosmetics()) {
            if (!user.active(piece, SuitArmor.getByMaterial(piece.getDisplayItem().getType()))) return false;
        }
        return true;
    }
}
