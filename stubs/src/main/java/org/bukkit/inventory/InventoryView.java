// Stand-in for Bukkit 1.8.8's org.bukkit.inventory.InventoryView: the members the project calls.
package org.bukkit.inventory;

import org.bukkit.entity.HumanEntity;

public abstract class InventoryView {
    public abstract Inventory getTopInventory();

    public abstract Inventory getBottomInventory();

    public abstract HumanEntity getPlayer();

    /**
     * The item in the raw slot of the view: the top inventory's slots first, then the player's.
     */
    public ItemStack getItem(int slot) {
        // Every negative slot gives null here; Bukkit does so only for -999.
        if (slot < 0) {
            return null;
        }
        if (slot < getTopInventory().getSize()) {
            return getTopInventory().getItem(convertSlot(slot));
        }
        return getBottomInventory().getItem(convertSlot(slot));
    }

    public final ItemStack getCursor() {
        return getPlayer().getItemOnCursor();
    }

    /**
     * The slot within its own inventory of a raw slot of the view; below the top inventory the
     * player's 27 storage slots come first (9-35), then the hotbar (0-8).
     */
    public final int convertSlot(int rawSlot) {
        int numInTop = getTopInventory().getSize();
        if (rawSlot < numInTop) {
            return rawSlot;
        }

        int slot = rawSlot - numInTop;
        if (slot >= 27) {
            slot -= 27;
        } else {
            slot += 9;
        }
        return slot;
    }
}
