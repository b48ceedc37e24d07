// Stand-in for CraftBukkit 1.8.8's org.bukkit.craftbukkit.v1_8_R3.inventory.CraftItemStack: the bridge between Bukkit's
// item stacks and the server's; the members the project calls.
package org.bukkit.craftbukkit.v1_8_R3.inventory;

import org.bukkit.inventory.ItemStack;

public final class CraftItemStack {

    private CraftItemStack() {
    }

    /**
     * The server's copy of the stack, or null for none.
     */
    public static net.minecraft.server.v1_8_R3.ItemStack asNMSCopy(ItemStack original) {
        // Air gives a stack here; CraftBukkit gives null.
        return original == null ? null : new net.minecraft.server.v1_8_R3.ItemStack(original.clone());
    }
}
