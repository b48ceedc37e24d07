package net.fenvolix.minigames.lobby.cosmetics.lobby;

import net.fenvolix.minigames.api.cosmetic.lobby.AbstractLobbyCosmetic;
import net.fenvolix.minigames.api.cosmetic.lobby.LobbyCosmeticUser;
import net.fenvolix.minigames.api.cosmetic.lobby.types.Wearable;

import org.bukkit.inventory.ItemStack;

/**
 * A head or suit piece: worn as its menu entry's item, by users who own it and have its rank.
 */
public abstract class AbstractWearable extends AbstractLobbyCosmetic implements Wearable {

    @Override
    public boolean canUse(LobbyCosmeticUser user) {
        // Both must hold: owning the piece is not enough without a rank id at least as high as the
        // needed rank's.
        return user.hasUnlockedCosmetic(this) && user.getRank().getId() >= getNeededRank().getId();
    }

    @Override
    public ItemStack getWearableItem() {
        // A copy, so changes to the worn item never touch the menu entry's display item.
        return getMenuableLobbyCosmetic().getDisplayItem().clone();
    }
}
