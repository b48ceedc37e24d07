// Stand-in for Bukkit 1.8.8's org.bukkit.event.inventory.InventoryType: the members the project calls.
package org.bukkit.event.inventory;

public enum InventoryType {
    CHEST,
    ENDER_CHEST,
    CRAFTING,
    ANVIL,
    HORSE,
    PLAYER;

    public enum SlotType {
        RESULT,
        CRAFTING,
        ARMOR,
        CONTAINER,
        QUICKBAR,
        OUTSIDE
    }
}
