// Stand-in for CraftBukkit 1.8.8's org.bukkit.craftbukkit.v1_8_R3.inventory.CraftInventoryView: the window a player
// has open, the opened inventory on top of the player's own. Raw slots count the top first; under a chest come the
// player's slots 9-35, then the hotbar. The player's own window (crafting on top) has the result (0), the crafting
// grid (1-4), the armour (5 helmet to 8 boots), slots 9-35 and the hotbar (36-44).
package org.bukkit.craftbukkit.v1_8_R3.inventory;

import org.bukkit.entity.HumanEntity;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.event.inventory.InventoryType.SlotType;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.ItemStack;

public class CraftInventoryView extends InventoryView {
    private final HumanEntity player;
    private final Inventory top;

    public CraftInventoryView(HumanEntity player, Inventory top) {
        this.player = player;
        this.top = top;
    }

    @Override
    public Inventory getTopInventory() {
        return top;
    }

    @Override
    public Inventory getBottomInventory() {
        return player.getInventory();
    }

    @Override
    public HumanEntity getPlayer() {
        return player;
    }

    public InventoryType getType() {
        return top.getType();
    }

    private boolean isCrafting() {
        return top.getType() == InventoryType.CRAFTING;
    }

    public int countSlots() {
        // For the player's own window this gives 41; CraftBukkit counts its 45 raw slots.
        return top.getSize() + 36;
    }

    /**
     * The armour slot (36 boots to 39 helmet) of the player's inventory for raw slots 5-8 of the
     * player's own window.
     */
    private static int armorSlot(int rawSlot) {
        return 36 + (8 - rawSlot);
    }

    /**
     * The slot of the player's inventory for a raw slot below the top.
     */
    private int bottomSlot(int rawSlot) {
        if (isCrafting()) {
            return rawSlot <= 8 ? armorSlot(rawSlot) : rawSlot < 36 ? rawSlot : rawSlot - 36;
        }
        return convertSlot(rawSlot);
    }

    @Override
    public ItemStack getItem(int slot) {
        if (slot < 0) {
            return null;
        }
        if (slot < (isCrafting() ? 5 : top.getSize())) {
            return top.getItem(slot);
        }
        return getBottomInventory().getItem(bottomSlot(slot));
    }

    public void setItem(int slot, ItemStack item) {
        // Slot -999 reaches the top inventory here; CraftBukkit drops the item from the player.
        if (slot < (isCrafting() ? 5 : top.getSize())) {
            top.setItem(slot, item);
        } else {
            getBottomInventory().setItem(bottomSlot(slot), item);
        }
    }

    public SlotType getSlotType(int slot) {
        if (slot < 0 || slot >= countSlots()) {
            return SlotType.OUTSIDE;
        }
        if (isCrafting()) {
            if (slot == 0) {
                return SlotType.RESULT;
            }
            if (slot <= 4) {
                return SlotType.CRAFTING;
            }
            if (slot <= 8) {
                return SlotType.ARMOR;
            }
        } else if (slot < top.getSize()) {
            return SlotType.CONTAINER;
        }
        return bottomSlot(slot) < 9 ? SlotType.QUICKBAR : SlotType.CONTAINER;
    }
}
