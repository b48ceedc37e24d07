// Stand-in for CraftBukkit 1.8.8's org.bukkit.craftbukkit.v1_8_R3.inventory.CraftInventoryCrafting: the 2x2 crafting
// grid (slots 1-4) and its result (slot 0) at the top of a player's own inventory window. Nothing is crafted in the
// host stand-in.
package org.bukkit.craftbukkit.v1_8_R3.inventory;

import org.bukkit.entity.HumanEntity;
import org.bukkit.event.inventory.InventoryType;

public class CraftInventoryCrafting extends CraftInventory {

    public CraftInventoryCrafting(HumanEntity owner) {
        super(owner, InventoryType.CRAFTING, 5, "Crafting");
    }
}
