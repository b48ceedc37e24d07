package net.fenvolix.minigames.ingamecosmetics.common.cosmetics.type;

import net.fenvolix.minigames.api.cosmetic.CosmeticType;
import net.fenvolix.minigames.api.user.types.GameUser;
import net.fenvolix.minigames.ingamecosmetics.common.cosmetics.AbstractIngameCosmetic;

import org.bukkit.inventory.ItemStack;

/**
 * Base for wood types. It hands out copies of getWoodBlock in the bought amount and keeps placed
 * blocks as they are.
 */
public abstract class AbstractWoodType extends AbstractIngameCosmetic implements WoodType {

    /**
     * The wood item handed out when wood is bought.
     */
    protected abstract ItemStack getWoodBlock();

    /**
     * Null by default: the placed block stays as the item places it.
     */
    @Override
    public ItemStack getPlacedWoodBlock() {
        return null;
    }

    @Override
    public void onReceive(GameUser user, int amount) {
        // Cloned so that setting the amount leaves the item getWoodBlock returns unchanged.
        ItemStack wood = getWoodBlock().clone();
        wood.setAmount(amount);
        user.getInventory().addItem(wood);
    }

    @Override
    public CosmeticType getType() {
        return CosmeticType.WOOD_TYPE;
    }
}
