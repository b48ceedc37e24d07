// Stand-in for CraftBukkit 1.8.8's org.bukkit.craftbukkit.v1_8_R3.entity.CraftItem: an item stack lying in the world.
// Once its pickup delay is over, a player within 1.5 blocks picks it up at a tick (PlayerPickupItemEvent, unless
// cancelled the stack goes into the inventory as far as it fits). At 6000 ticks of age it despawns
// (ItemDespawnEvent; a cancelled despawn starts its age over).
package org.bukkit.craftbukkit.v1_8_R3.entity;

import net.minecraft.server.v1_8_R3.EntityItem;

import org.bukkit.Bukkit;
import org.bukkit.GameMode;
import org.bukkit.craftbukkit.v1_8_R3.CraftServer;
import org.bukkit.craftbukkit.v1_8_R3.inventory.CraftInventoryPlayer;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Item;
import org.bukkit.entity.Player;
import org.bukkit.event.entity.ItemDespawnEvent;
import org.bukkit.event.player.PlayerPickupItemEvent;
import org.bukkit.inventory.ItemStack;

public class CraftItem extends CraftEntity implements Item {
    private static final double PICKUP_RANGE = 1.5;
    private static final int LIFETIME = 6000;

    public CraftItem(CraftServer server, EntityItem entity) {
        super(server, entity);
    }

    @Override
    public EntityItem getHandle() {
        return (EntityItem) entity;
    }

    @Override
    public EntityType getType() {
        return EntityType.DROPPED_ITEM;
    }

    @Override
    public ItemStack getItemStack() {
        return getHandle().getItemStack();
    }

    @Override
    public void setPickupDelay(int delay) {
        getHandle().pickupDelay = Math.min(delay, Short.MAX_VALUE);
    }

    @Override
    public void tick() {
        super.tick();
        // An item in the air falls, even one dropped with no motion.
        if (!isOnGround()) {
            getHandle().motY -= 0.04;
        }
        applyMotion();
        if (getHandle().pickupDelay > 0 && getHandle().pickupDelay != Short.MAX_VALUE) {
            getHandle().pickupDelay--;
        }
        if (getTicksLived() >= LIFETIME) {
            ItemDespawnEvent event = new ItemDespawnEvent(this);
            Bukkit.getPluginManager().callEvent(event);
            if (!event.isCancelled()) {
                remove();
                return;
            }
            getHandle().ticksLived = 0;
        }
        // Stacks lying side by side never merge here, as they do in the game.
        if (getHandle().pickupDelay == 0) {
            for (Player player : getWorld().getPlayers()) {
                if (pickedUpBy((CraftPlayer) player)) {
                    return;
                }
            }
        }
    }

    /**
     * The player picks up what fits; true when the whole stack went.
     */
    private boolean pickedUpBy(CraftPlayer player) {
        if (player.isDead() || !player.isOnline() || player.getGameMode() == GameMode.SPECTATOR
                || player.getLocation().distance(getLocation()) > PICKUP_RANGE) {
            return false;
        }
        ItemStack stack = getItemStack();
        CraftInventoryPlayer inventory = player.getInventory();
        int canHold = inventory.canHold(stack);
        if (canHold <= 0) {
            return false;
        }
        PlayerPickupItemEvent event = new PlayerPickupItemEvent(player, this, stack.getAmount() - canHold);
        Bukkit.getPluginManager().callEvent(event);
        if (event.isCancelled()) {
            return false;
        }
        ItemStack picked = stack.clone();
        picked.setAmount(canHold);
        inventory.addItem(picked);
        if (canHold >= stack.getAmount()) {
            remove();
            return true;
        }
        stack.setAmount(stack.getAmount() - canHold);
        return false;
    }

    @Override
    public String describeInWorld() {
        ItemStack stack = getItemStack();
        return super.describeInWorld() + ", " + org.bukkit.craftbukkit.v1_8_R3.inventory.CraftInventory.describeItem(stack);
    }
}
