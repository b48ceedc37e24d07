// Stand-in for Bukkit 1.8.8's org.bukkit.inventory.Inventory.
package org.bukkit.inventory;

import org.bukkit.Material;
import org.bukkit.entity.HumanEntity;
import org.bukkit.event.inventory.InventoryType;

import java.util.HashMap;
import java.util.List;

public interface Inventory {
    int getSize();

    ItemStack getItem(int index);

    void setItem(int index, ItemStack item);

    HashMap<Integer, ItemStack> addItem(ItemStack... items) throws IllegalArgumentException;

    HashMap<Integer, ItemStack> removeItem(ItemStack... items) throws IllegalArgumentException;

    ItemStack[] getContents();

    void setContents(ItemStack[] items);

    boolean contains(Material material);

    boolean contains(ItemStack item);

    boolean containsAtLeast(ItemStack item, int amount);

    int firstEmpty();

    void remove(ItemStack item);

    void remove(Material material);

    void clear();

    InventoryHolder getHolder();

    InventoryType getType();

    String getName();

    List<HumanEntity> getViewers();
}
