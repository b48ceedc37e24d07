/*
 * Seasonal wood-type cosmetic at Rank.RANK_4 whose item and placed block are both LOG_2 stacks
 * with different data values.
 */
package net.syneren.minigames.jartexcosmetics.woodtype.seasonal.clan;

import net.fenvolix.minigames.ingamecosmetics.common.cosmetics.type.AbstractWoodType;
import net.fenvolix.minigames.util.rank.Rank;

import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;

public class AcaciaFullLogWoodType extends AbstractWoodType {
    @Override
    protected ItemStack getWoodBlock() {
        return new ItemStack(Material.LOG_2, 1, (short) 0);
    }

    @Override
    public ItemStack getPlacedWoodBlock() {
        // The placed block uses data value 12, twelve above the 0 in getWoodBlock, so placed
        // blocks differ from the item stack.
        return new ItemStack(Material.LOG_2, 1, (short) 12);
    }

    @Override
    public int getId() {
        return 518;
    }

    @Override
    public String getName() {
        return "Acacia Wood";
    }

    @Override
    public Rank getRank() {
        return Rank.RANK_4;
    }
}
