// Stand-in for NMS v1_8_R3's net.minecraft.server.EntityItem: an item stack lying in the world. The stand-in keeps
// the Bukkit stack.
package net.minecraft.server.v1_8_R3;

import org.bukkit.inventory.ItemStack;

public class EntityItem extends Entity {
    private ItemStack itemStack;
    /**
     * Ticks before a player can pick the item up.
     */
    public int pickupDelay;

    public EntityItem(World world) {
        super(world);
    }

    /**
     * This gives null before a stack is set. The real one gives a stone stack.
     */
    public ItemStack getItemStack() {
        return itemStack;
    }

    public void setItemStack(ItemStack itemStack) {
        this.itemStack = itemStack;
    }
}
