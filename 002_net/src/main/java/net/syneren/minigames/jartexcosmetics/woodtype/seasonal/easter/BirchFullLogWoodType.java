/*
 * Seasonal wood-type cosmetic at Rank.RANK_4 whose item and placed block are both LOG stacks with
 * different data values.
 */
package net.syneren.minigames.jartexcosmetics.woodtype.seasonal.easter;

import net.fenvolix.minigames.ingamecosmetics.common.cosmetics.type.AbstractWoodType;
import net.fenvolix.minigames.util.rank.Rank;

import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;

public class BirchFullLogWoodType extends AbstractWoodType {
    @Override
    protected ItemStack getWoodBlock() {
        return new ItemStack(Material.LOG, 1, (short) 2);
    }

    @Override
    public ItemStack getPlacedWoodBlock() {
        // The placed block uses data value 14, twelve above the 2 in getWoodBlock, so placed
        // blocks differ from the item stack.
        return new ItemStack(Material.LOG, 1, (short) 14);
    }

    @Override
    public int getId() {
        return 516;
    }

    @Override
    public String getName() {
        return "Birch Wood";
    }

    @Override
    public Rank getRank() {
        return Rank.RANK_4;
    }
}
