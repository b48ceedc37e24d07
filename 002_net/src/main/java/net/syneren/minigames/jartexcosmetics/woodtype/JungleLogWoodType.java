/*
 * Defines the Jungle Log wood-type cosmetic, which fixes its rank, display name, numeric id and
 * the block item it supplies to AbstractWoodType.
 */
package net.syneren.minigames.jartexcosmetics.woodtype;

import net.fenvolix.minigames.ingamecosmetics.common.cosmetics.type.AbstractWoodType;
import net.fenvolix.minigames.util.ItemBuilder;
import net.fenvolix.minigames.util.rank.Rank;

import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;

public class JungleLogWoodType extends AbstractWoodType {

    @Override
    public Rank getRank() {
        return Rank.RANK_3;
    }

    /**
     * Material LOG with data value 3 selects the jungle log, and a new stack is built on every
     * call.
     */
    @Override
    protected ItemStack getWoodBlock() {
        return new ItemBuilder(Material.LOG).setDurability((short) 3).toItemStack();
    }

    /**
     * In this package, planks use ids 501 to 506 and logs use 507 to 512.
     */
    @Override
    public int getId() {
        return 510;
    }

    @Override
    public String getName() {
        return "Jungle Log";
    }
}
