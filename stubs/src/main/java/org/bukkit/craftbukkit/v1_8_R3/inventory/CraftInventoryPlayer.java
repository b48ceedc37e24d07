// Stand-in for CraftBukkit 1.8.8's org.bukkit.craftbukkit.v1_8_R3.inventory.CraftInventoryPlayer: a player's 36 slots
// (0-8 the hotbar, 9-35 the rest) and 4 armour slots (36 boots to 39 helmet), and the held hotbar slot. The contents,
// addItem, removeItem and clear() cover the 36 slots only, as in 1.8 (armour stays on through clear()).
package org.bukkit.craftbukkit.v1_8_R3.inventory;

import org.bukkit.Material;
import org.bukkit.entity.HumanEntity;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;

public class CraftInventoryPlayer extends CraftInventory implements PlayerInventory {
    private static final int STORAGE = 36;
    private int heldItemSlot;

    public CraftInventoryPlayer(HumanEntity owner) {
        super(owner, InventoryType.PLAYER, STORAGE + 4, "container.inventory");
    }

    @Override
    public int getSize() {
        return STORAGE;
    }

    @Override
    protected int getStorageSize() {
        return STORAGE;
    }

    @Override
    public HumanEntity getHolder() {
        return (HumanEntity) super.getHolder();
    }

    /**
     * The stack in the held slot; an empty hand holds air (amount 0), never null.
     */
    @Override
    public ItemStack getItemInHand() {
        ItemStack item = getItem(heldItemSlot);
        return item == null ? new ItemStack(Material.AIR, 0) : item;
    }

    public void setItemInHand(ItemStack stack) {
        setItem(heldItemSlot, stack);
    }

    @Override
    public int getHeldItemSlot() {
        return heldItemSlot;
    }

    @Override
    public void setHeldItemSlot(int slot) {
        if (slot < 0 || slot > 8) {
            throw new IllegalArgumentException("Slot is not between 0 and 8 inclusive");
        }
        // Only the field changes here; CraftBukkit also sends the client the newly held hotbar
        // slot.
        this.heldItemSlot = slot;
    }

    /**
     * The armour from the boots up to the helmet.
     */
    @Override
    public ItemStack[] getArmorContents() {
        ItemStack[] armor = new ItemStack[4];
        for (int i = 0; i < 4; i++) {
            armor[i] = getItem(STORAGE + i);
        }
        return armor;
    }

    /**
     * Puts on the armour, from the boots up to the helmet; null takes all of it off.
     */
    @Override
    public void setArmorContents(ItemStack[] items) {
        for (int i = 0; i < 4; i++) {
            setItem(STORAGE + i, items != null && items.length > i ? items[i] : null);
        }
    }

    @Override
    public void setHelmet(ItemStack helmet) {
        setItem(STORAGE + 3, helmet);
    }

    @Override
    public void setChestplate(ItemStack chestplate) {
        setItem(STORAGE + 2, chestplate);
    }

    @Override
    public ItemStack getChestplate() {
        return getItem(STORAGE + 2);
    }

    @Override
    public void setLeggings(ItemStack leggings) {
        setItem(STORAGE + 1, leggings);
    }

    @Override
    public ItemStack getBoots() {
        return getItem(STORAGE);
    }

    @Override
    public void setBoots(ItemStack boots) {
        setItem(STORAGE, boots);
    }

    /**
     * The filled slots and the armour, one per line.
     */
    @Override
    public String describeSlots() {
        StringBuilder text = new StringBuilder();
        for (int slot = 0; slot < STORAGE; slot++) {
            ItemStack item = getItem(slot);
            if (item != null) {
                text.append("\n  ").append(slot).append(": ").append(describeItem(item));
            }
        }
        String[] names = {"boots", "leggings", "chestplate", "helmet"};
        for (int i = 0; i < 4; i++) {
            ItemStack item = getItem(STORAGE + i);
            if (item != null) {
                text.append("\n  ").append(names[i]).append(": ").append(describeItem(item));
            }
        }
        return text.toString();
    }
}
