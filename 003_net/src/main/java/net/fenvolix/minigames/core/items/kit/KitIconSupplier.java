/*
 * Builds the icon item shown for a kit at a given level.
 */
package net.fenvolix.minigames.core.items.kit;

import org.bukkit.inventory.ItemStack;

@FunctionalInterface
public interface KitIconSupplier {

    ItemStack getItem(int level);

}
