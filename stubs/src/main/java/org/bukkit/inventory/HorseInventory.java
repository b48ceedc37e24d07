// Stand-in for Bukkit 1.8.8's org.bukkit.inventory.HorseInventory: the members the project calls.
package org.bukkit.inventory;

public interface HorseInventory extends Inventory {
    void setSaddle(ItemStack stack);
}
