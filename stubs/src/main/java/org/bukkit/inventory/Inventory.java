// Stand-in for Bukkit 1.8.8's org.bukkit.inventory.Inventory.
package org.bukkit.inventory;

public interface Inventory {
}
