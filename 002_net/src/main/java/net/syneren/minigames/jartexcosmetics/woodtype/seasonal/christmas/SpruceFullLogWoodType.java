/*
 * Seasonal wood-type cosmetic at Rank.RANK_3 whose item and placed block are both LOG stacks with
 * different data values.
 */
package net.syneren.minigames.jartexcosmetics.woodtype.seasonal.christmas;

import net.fenvolix.minigames.ingamecosmetics.common.cosmetics.type.AbstractWoodType;
import net.fenvolix.minigames.util.rank.Rank;

import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;

public class SpruceFullLogWoodType extends AbstractWoodType {
    @Override
    protected ItemStack getWoodBlock() {
        return new ItemStack(Material.LOG, 1, (short) 1);
    }

    @Override
    public ItemStack getPlacedWoodBlock() {
        // The placed block uses data value 13, twelve above the 1 in getWoodBlock, so placed
        // blocks differ from the item stack.
        return new ItemStack(Material.LOG, 1, (short) 13);
    }

    @Override
    public int getId() {
        return 515;
    }

    @Override
    public String getName() {
        return "Spruce Wood";
    }

    @Override
    public Rank getRank() {
        return Rank.RANK_3;
    }
}
