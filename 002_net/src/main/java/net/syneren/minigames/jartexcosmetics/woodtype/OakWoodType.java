/*
 * Defines the Oak Planks wood-type cosmetic, which fixes its display name, id and block item; it
 * has no getRank override.
 */
package net.syneren.minigames.jartexcosmetics.woodtype;

import net.fenvolix.minigames.ingamecosmetics.common.cosmetics.type.AbstractWoodType;
import net.fenvolix.minigames.util.ItemBuilder;

import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;

public class OakWoodType extends AbstractWoodType {

    /**
     * Material WOOD with data value 0 selects oak planks, and a new stack is built on every call.
     */
    @Override
    protected ItemStack getWoodBlock() {
        return new ItemBuilder(Material.WOOD).setDurability((short) 0).toItemStack();
    }

    @Override
    public int getId() {
        return 501;
    }

    @Override
    public String getName() {
        return "Oak Planks";
    }

    /**
     * Returning true marks this wood type as unlocked from the start.
     */
    @Override
    public boolean alwaysUnlocked() {
        return true;
    }
}
