// Stand-in for NMS v1_8_R3's net.minecraft.server.ItemStack: a server-side stack, which the host stand-in keeps as the
// Bukkit stack it was copied from (CraftItemStack.asNMSCopy).
package net.minecraft.server.v1_8_R3;

public final class ItemStack {
    private final org.bukkit.inventory.ItemStack stack;

    public ItemStack(org.bukkit.inventory.ItemStack stack) {
        this.stack = stack;
    }

    /**
     * The Bukkit stack it was copied from (the host stand-in's own, for what a client is shown).
     */
    public org.bukkit.inventory.ItemStack getBukkitStack() {
        return stack;
    }
}
