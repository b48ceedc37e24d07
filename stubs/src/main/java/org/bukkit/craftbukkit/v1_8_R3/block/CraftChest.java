// Stand-in for CraftBukkit 1.8.8's org.bukkit.craftbukkit.v1_8_R3.block.CraftChest: a chest block, whose inventory the
// world keeps by position (single chests only).
package org.bukkit.craftbukkit.v1_8_R3.block;

import org.bukkit.block.Chest;
import org.bukkit.inventory.Inventory;

public class CraftChest extends CraftBlockState implements Chest {

    public CraftChest(CraftBlock block) {
        super(block);
    }

    @Override
    public Inventory getInventory() {
        return getBlockInventory();
    }

    @Override
    public Inventory getBlockInventory() {
        return ((CraftBlock) getBlock()).getWorld().getChestInventory(getBlock());
    }
}
