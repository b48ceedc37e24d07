// Stand-in for CraftBukkit 1.8.8's org.bukkit.craftbukkit.v1_8_R3.entity.CraftHumanEntity: a human with an inventory,
// the item on the cursor, the window it has open, its ender chest (27 slots), a game mode and operator status (an
// operator has every permission, others none, unless a permissions plug-in answers them).
package org.bukkit.craftbukkit.v1_8_R3.entity;

import net.minecraft.server.v1_8_R3.EntityHuman;

import org.bukkit.Bukkit;
import org.bukkit.GameMode;
import org.bukkit.craftbukkit.v1_8_R3.CraftServer;
import org.bukkit.craftbukkit.v1_8_R3.inventory.CraftInventory;
import org.bukkit.craftbukkit.v1_8_R3.inventory.CraftInventoryCrafting;
import org.bukkit.craftbukkit.v1_8_R3.inventory.CraftInventoryPlayer;
import org.bukkit.craftbukkit.v1_8_R3.inventory.CraftInventoryView;
import org.bukkit.entity.HumanEntity;
import org.bukkit.event.entity.EntityDamageEvent.DamageCause;
import org.bukkit.event.inventory.InventoryCloseEvent;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.ItemStack;
import org.bukkit.permissions.Permissible;

public abstract class CraftHumanEntity extends CraftLivingEntity implements HumanEntity {
    private final CraftInventoryPlayer inventory;
    private final CraftInventory enderChest;
    /**
     * The player's own window, shown when no other is open.
     */
    private final CraftInventoryView ownView;
    private CraftInventoryView openView;
    private ItemStack cursor;
    private GameMode mode = GameMode.SURVIVAL;
    private boolean op;
    /**
     * Answers the permission checks: an operator has every permission, others none, until a
     * permissions plug-in puts its own in here (as LuckPerms does, by reflection).
     */
    private Permissible perm = name -> op;

    protected CraftHumanEntity(CraftServer server, EntityHuman entity) {
        super(server, entity);
        this.inventory = new CraftInventoryPlayer(this);
        this.enderChest = new CraftInventory(this, InventoryType.ENDER_CHEST, 27, "Ender Chest");
        this.ownView = new CraftInventoryView(this, new CraftInventoryCrafting(this));
    }

    @Override
    public EntityHuman getHandle() {
        return (EntityHuman) entity;
    }

    @Override
    public String getName() {
        return getHandle().getProfile().getName();
    }

    @Override
    protected String getDescribedName() {
        return getName();
    }

    @Override
    public double getEyeHeight() {
        return 1.62;
    }

    @Override
    public CraftInventoryPlayer getInventory() {
        return inventory;
    }

    @Override
    public CraftInventory getEnderChest() {
        return enderChest;
    }

    @Override
    public ItemStack getItemInHand() {
        return inventory.getItemInHand();
    }

    @Override
    public void setItemInHand(ItemStack item) {
        inventory.setItemInHand(item);
    }

    @Override
    public ItemStack getItemOnCursor() {
        return cursor;
    }

    public void setItemOnCursor(ItemStack item) {
        this.cursor = item == null || item.getType() == org.bukkit.Material.AIR ? null : item;
    }

    @Override
    public GameMode getGameMode() {
        return mode;
    }

    @Override
    public void setGameMode(GameMode mode) {
        if (mode == null) {
            throw new IllegalArgumentException("Mode cannot be null");
        }
        this.mode = mode;
    }

    /**
     * Creative and spectator players take no damage but from the void.
     */
    @Override
    protected boolean isInvulnerableTo(DamageCause cause) {
        return (mode == GameMode.CREATIVE || mode == GameMode.SPECTATOR) && cause != DamageCause.VOID;
    }

    // ------------------------------------------------------------------ windows

    /**
     * The open window; the player's own when none is open.
     */
    public CraftInventoryView getOpenInventory() {
        return openView == null ? ownView : openView;
    }

    /**
     * Closes the open window, then opens the inventory's.
     */
    @Override
    public InventoryView openInventory(Inventory inventory) {
        closeInventory();
        openView = new CraftInventoryView(this, inventory);
        return openView;
    }

    /**
     * Closes the open window (InventoryCloseEvent); the item on the cursor goes back into the
     * inventory.
     */
    @Override
    public void closeInventory() {
        if (openView != null) {
            CraftInventoryView closed = openView;
            Bukkit.getPluginManager().callEvent(new InventoryCloseEvent(closed));
            if (openView == closed) {
                openView = null;
            }
        }
        // Here the cursor item goes into the inventory; in the game closing a window drops it into
        // the world.
        if (cursor != null) {
            inventory.addItem(cursor);
            cursor = null;
        }
    }

    // ------------------------------------------------------------------ permissions

    @Override
    public boolean isOp() {
        return op;
    }

    public void setOp(boolean value) {
        this.op = value;
    }

    @Override
    public boolean hasPermission(String name) {
        // No permission defaults or attachments count here. In CraftBukkit a non-operator has
        // permissions whose default is true, and an operator lacks those whose default is false or
        // not-op.
        return perm.hasPermission(name);
    }
}
