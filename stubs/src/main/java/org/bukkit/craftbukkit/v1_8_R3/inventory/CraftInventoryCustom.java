// Stand-in for CraftBukkit 1.8.8's org.bukkit.craftbukkit.v1_8_R3.inventory.CraftInventoryCustom: a chest inventory a
// plug-in makes (Bukkit.createInventory), with its holder and title.
package org.bukkit.craftbukkit.v1_8_R3.inventory;

import org.bukkit.event.inventory.InventoryType;
import org.bukkit.inventory.InventoryHolder;

public class CraftInventoryCustom extends CraftInventory {

    public CraftInventoryCustom(InventoryHolder owner, int size, String title) {
        super(owner, InventoryType.CHEST, size, title);
        if (size % 9 != 0) {
            throw new IllegalArgumentException("Chests must have a size that is a multiple of 9!");
        }
    }
}
