// Stand-in for Bukkit 1.8.8's org.bukkit.event.inventory.CraftItemEvent: a click on a crafting result; like Bukkit it
// shares InventoryClickEvent's handler list.
package org.bukkit.event.inventory;

import org.bukkit.event.inventory.InventoryType.SlotType;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.Recipe;

public class CraftItemEvent extends InventoryClickEvent {
    /**
     * There is no getRecipe here, unlike Bukkit.
     */
    private final Recipe recipe;

    public CraftItemEvent(Recipe recipe, InventoryView what, SlotType type, int slot, ClickType click, InventoryAction action) {
        super(what, type, slot, click, action);
        this.recipe = recipe;
    }
}
