package net.fenvolix.minigames.core.utils.menu.fenvolix;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.function.Consumer;

import lombok.Getter;
import lombok.Setter;

import net.fenvolix.minigames.api.menu.Menu;
import net.fenvolix.minigames.api.menu.MenuClick;
import net.fenvolix.minigames.api.menu.MenuItem;
import net.fenvolix.minigames.api.menu.MenuUpdate;
import net.fenvolix.minigames.core.utils.menu.MenuListener;
import net.fenvolix.minigames.util.ItemBuilder;
import net.fenvolix.minigames.util.Schedulers;
import net.fenvolix.minigames.util.Utils;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryCloseEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

/**
 * A chest menu of the given rows whose buttons run a MenuClick. Clicks reach the menu through
 * MenuListener, which finds it as the inventory's holder; every item movement in the menu is
 * cancelled.
 * <p>
 * With an update handler set, update() clears the menu and lets the handler place every button
 * again, and openMenu runs update() before opening.
 */
public class FenvolixMenu implements Menu {

    /**
     * The inner slots, without the outer ring: for 3 rows 10 to 16, for 6 rows 10-16, 19-25,
     * 28-34 and 37-43. Menus with fewer than 3 rows have none.
     */
    public int[] slots;

    @Getter
    private final Inventory inventory;
    @Getter
    private final Map<MenuItem, MenuClick> clickableItems = new HashMap<>();
    @Getter
    private final Set<String> ignoredClose = new HashSet<>();
    @Getter
    @Setter
    private MenuUpdate updateHandler;
    @Setter
    private boolean cancelItemMovement = true;
    @Getter
    @Setter
    private Consumer<InventoryClickEvent> clickHandler;
    @Getter
    @Setter
    private Consumer<InventoryCloseEvent> closeHandler;
    /**
     * -1: movement is cancelled on every slot.
     */
    @Getter
    private final int cancelAfterSlot = -1;

    public FenvolixMenu(String title, int rows) {
        // Registration comes before any menu inventory exists, so its first clicks are heard.
        MenuListener.register();
        // The menu is the inventory's holder; MenuListener finds the menu this way. Rows must be 1
        // to 6, since a chest takes 9 to 54 slots in steps of 9.
        this.inventory = Bukkit.createInventory(this, rows * 9, Utils.color(title));
        int innerRows = Math.max(0, rows - 2);
        this.slots = new int[innerRows * 7];
        int i = 0;
        for (int row = 1; row <= innerRows; row++) {
            for (int column = 1; column <= 7; column++) {
                // Row r, column c is slot r * 9 + c. Columns 0 and 8, the first row and the last
                // row form the ring, e.g. row 2 column 1 is slot 19.
                this.slots[i++] = row * 9 + column;
            }
        }
    }

    @Override
    public void addMenuClick(ItemStack itemStack, MenuClick menuClick, int slot) {
        this.inventory.setItem(slot, itemStack);
        MenuItem item = new MenuItem(itemStack, slot);
        // A slot holds one button, so a new button replaces the old one's click.
        this.clickableItems.remove(item);
        this.clickableItems.put(item, menuClick);
    }

    public void addMenuClick(ItemBuilder itemBuilder, MenuClick menuClick, int slot) {
        addMenuClick(itemBuilder.toItemStack(), menuClick, slot);
    }

    @Override
    public void setItem(ItemStack itemStack, int slot) {
        this.inventory.setItem(slot, itemStack);
        // Removing the click leaves a plain item that does nothing when clicked.
        this.clickableItems.remove(new MenuItem(itemStack, slot));
    }

    public void setItem(ItemBuilder itemBuilder, int slot) {
        setItem(itemBuilder.toItemStack(), slot);
    }

    @Override
    public boolean cancelItemMovement() {
        return this.cancelItemMovement;
    }

    /**
     * Clears the menu and runs the update handler, which places the buttons again from the
     * current state. Without a handler the menu keeps what was placed.
     */
    @Override
    public void update() {
        if (this.updateHandler == null) {
            return;
        }
        // Items and clicks are both cleared, so the handler must place every button again or it
        // disappears.
        this.inventory.clear();
        this.clickableItems.clear();
        this.updateHandler.onUpdate();
    }

    @Override
    public void openMenu(Player player) {
        // Every open rebuilds the menu, so it shows the state at the time of opening.
        update();
        player.openInventory(this.inventory);
    }

    @Override
    public void openMenu(Player player, boolean async) {
        if (async) {
            // With async the open is handed to Schedulers.runTask and happens later, not before
            // this returns.
            Schedulers.runTask(() -> openMenu(player));
        } else {
            openMenu(player);
        }
    }

    @Override
    public int firstEmpty(int[] positions) {
        for (int slot : positions) {
            ItemStack item = this.inventory.getItem(slot);
            // Checks the given positions in their order. Returns the first one that is empty or
            // air, or -1 when all are taken.
            if (item == null || item.getType() == Material.AIR) {
                return slot;
            }
        }
        return -1;
    }

    @Override
    public int getFreeSlot() {
        // Bukkit's firstEmpty counts every slot, ring included, and gives -1 when the menu is
        // full.
        return this.inventory.firstEmpty();
    }
}
