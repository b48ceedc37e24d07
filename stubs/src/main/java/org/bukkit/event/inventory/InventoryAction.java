// Stand-in for Bukkit 1.8.8's org.bukkit.event.inventory.InventoryAction: the members the project calls.
package org.bukkit.event.inventory;

public enum InventoryAction {
    NOTHING,
    PICKUP_ALL,
    PLACE_ALL,
    MOVE_TO_OTHER_INVENTORY,
    UNKNOWN
}
