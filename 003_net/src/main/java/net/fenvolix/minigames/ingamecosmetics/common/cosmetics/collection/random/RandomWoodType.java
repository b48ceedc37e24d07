/*
 * Wood type that forwards each purchase to another wood type, picked by the cosmetics manager
 * among those the buyer may use, which then hands out the wood.
 */
package net.fenvolix.minigames.ingamecosmetics.common.cosmetics.collection.random;

import net.fenvolix.minigames.api.cosmetic.CosmeticType;
import net.fenvolix.minigames.api.user.types.GameUser;
import net.fenvolix.minigames.core.MinigameCore;
import net.fenvolix.minigames.ingamecosmetics.common.cosmetics.AbstractIngameCosmetic;
import net.fenvolix.minigames.ingamecosmetics.common.cosmetics.type.WoodType;

import org.bukkit.inventory.ItemStack;

/**
 * Gives one of the wood types the buyer may use, picked anew each purchase.
 */
public class RandomWoodType extends AbstractIngameCosmetic implements WoodType {

    @Override
    public int getId() {
        return 599;
    }

    @Override
    public String getName() {
        return "Random";
    }

    @Override
    public boolean alwaysUnlocked() {
        return true;
    }

    /**
     * Null: placed wood stays as the received item places it.
     */
    @Override
    public ItemStack getPlacedWoodBlock() {
        return null;
    }

    @Override
    public void onReceive(GameUser user, int amount) {
        // Excluding this prevents picking itself; a picked AbstractWoodType clones its item, sets
        // the amount and adds it to the inventory.
        WoodType woodType = MinigameCore.getIngameCosmeticsManager().getRandomCosmetic(WoodType.class, this, user);
        // When no wood type fits, this adds nothing, so the buyer receives no wood.
        if (woodType != null) {
            woodType.onReceive(user, amount);
        }
    }

    @Override
    public CosmeticType getType() {
        return CosmeticType.WOOD_TYPE;
    }
}
