/*
 * Seasonal wood-type cosmetic at Rank.RANK_4 whose item and placed block are both LOG_2 stacks
 * with different data values.
 */
package net.syneren.minigames.jartexcosmetics.woodtype.seasonal.halloween;

import net.fenvolix.minigames.ingamecosmetics.common.cosmetics.type.AbstractWoodType;
import net.fenvolix.minigames.util.ItemBuilder;
import net.fenvolix.minigames.util.rank.Rank;

import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;

public class DarkOakFullLogWoodType extends AbstractWoodType {
    @Override
    protected ItemStack getWoodBlock() {
        // The item is built through ItemBuilder with durability 1, while getPlacedWoodBlock builds
        // its stack directly.
        return new ItemBuilder(Material.LOG_2).setDurability((short) 1).toItemStack();
    }

    @Override
    public ItemStack getPlacedWoodBlock() {
        // The placed block uses data value 13, twelve above the item's 1, so placed blocks differ
        // from the item stack.
        return new ItemStack(Material.LOG_2, 1, (short) 13);
    }

    @Override
    public int getId() {
        return 519;
    }

    @Override
    public String getName() {
        return "Dark Oak Wood";
    }

    @Override
    public Rank getRank() {
        return Rank.RANK_4;
    }
}
