/*
 * Defines the Dark Oak Planks wood-type cosmetic, which fixes its rank, display name, numeric id
 * and the block item it supplies to AbstractWoodType.
 */
package net.syneren.minigames.jartexcosmetics.woodtype;

import net.fenvolix.minigames.ingamecosmetics.common.cosmetics.type.AbstractWoodType;
import net.fenvolix.minigames.util.ItemBuilder;
import net.fenvolix.minigames.util.rank.Rank;

import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;

public class DarkOakWoodType extends AbstractWoodType {

    @Override
    public Rank getRank() {
        return Rank.RANK_2;
    }

    /**
     * Material WOOD with data value 5 selects dark oak planks, and a new stack is built on every
     * call.
     */
    @Override
    protected ItemStack getWoodBlock() {
        return new ItemBuilder(Material.WOOD).setDurability((short) 5).toItemStack();
    }

    /**
     * In this package, planks use ids 501 to 506 and logs use 507 to 512.
     */
    @Override
    public int getId() {
        return 506;
    }

    @Override
    public String getName() {
        return "Dark Oak Planks";
    }
}
