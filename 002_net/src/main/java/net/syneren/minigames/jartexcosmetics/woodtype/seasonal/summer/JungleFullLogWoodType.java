/*
 * Seasonal wood-type cosmetic at Rank.RANK_4 whose item and placed block are both LOG stacks with
 * different data values.
 */
package net.syneren.minigames.jartexcosmetics.woodtype.seasonal.summer;

import net.fenvolix.minigames.ingamecosmetics.common.cosmetics.type.AbstractWoodType;
import net.fenvolix.minigames.util.ItemBuilder;
import net.fenvolix.minigames.util.rank.Rank;

import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;

public class JungleFullLogWoodType extends AbstractWoodType {
    @Override
    protected ItemStack getWoodBlock() {
        // The item is built through ItemBuilder with durability 3, while getPlacedWoodBlock builds
        // its stack directly.
        return new ItemBuilder(Material.LOG).setDurability((short) 3).toItemStack();
    }

    @Override
    public ItemStack getPlacedWoodBlock() {
        // The placed block uses data value 15, twelve above the item's 3, so placed blocks differ
        // from the item stack.
        return new ItemStack(Material.LOG, 1, (short) 15);
    }

    @Override
    public int getId() {
        return 517;
    }

    @Override
    public String getName() {
        return "Jungle Wood";
    }

    @Override
    public Rank getRank() {
        return Rank.RANK_4;
    }
}
