// Stand-in for Bukkit 1.8.8's org.bukkit.inventory.Recipe: a crafting recipe.
package org.bukkit.inventory;

public interface Recipe {
}
