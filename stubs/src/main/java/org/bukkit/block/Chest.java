// Stand-in for Bukkit 1.8.8's org.bukkit.block.Chest: a chest block with its inventory.
package org.bukkit.block;

import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;

public interface Chest extends BlockState, InventoryHolder {
    Inventory getBlockInventory();
}
