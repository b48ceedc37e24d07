// Stand-in for CraftBukkit 1.8.8's org.bukkit.craftbukkit.v1_8_R3.inventory.CraftInventoryHorse: a horse's saddle
// (slot 0) and armour (slot 1).
package org.bukkit.craftbukkit.v1_8_R3.inventory;

import org.bukkit.event.inventory.InventoryType;
import org.bukkit.inventory.HorseInventory;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.inventory.ItemStack;

public class CraftInventoryHorse extends CraftInventory implements HorseInventory {

    public CraftInventoryHorse(InventoryHolder horse) {
        super(horse, InventoryType.HORSE, 2, "Horse");
    }

    @Override
    public void setSaddle(ItemStack stack) {
        setItem(0, stack);
    }
}
