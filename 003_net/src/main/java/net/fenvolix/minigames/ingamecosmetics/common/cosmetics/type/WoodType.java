package net.fenvolix.minigames.ingamecosmetics.common.cosmetics.type;

import net.fenvolix.minigames.api.cosmetic.ingame.IngameCosmetic;
import net.fenvolix.minigames.api.user.types.GameUser;

import org.bukkit.inventory.ItemStack;

/**
 * The wood a player gets when buying wood, and the block placed from it.
 */
public interface WoodType extends IngameCosmetic {

    /**
     * The block set in place of placed wood, or null to keep the block as placed.
     */
    ItemStack getPlacedWoodBlock();

    /**
     * Gives the user the bought amount of this wood.
     */
    void onReceive(GameUser user, int amount);
}
