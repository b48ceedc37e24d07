package net.fenvolix.minigames.api.menu;

import java.util.Map;
import java.util.Set;
import java.util.function.Consumer;

import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryCloseEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.inventory.ItemStack;

/**
 * A menu is its own InventoryHolder, so click and close events can be traced back to it through
 * the inventory's holder.
 */
public interface Menu extends InventoryHolder {

    /**
     * Yields the Bukkit inventory instance associated with this menu.
     *
     * @return The inventory that associated with menu.
     */
    Inventory getInventory();

    /**
     * Yields a map, which contains all clickable items (items with an assigned MenuClick instance) and their assigned
     * MenuClick instance.
     *
     * @return {@code Map<MenuItem, MenuClick>} which contains all clickable items (items with an assigned MenuClick
     * instance) and their assigned MenuClick instance
     */
    Map<MenuItem, MenuClick> getClickableItems();

    /**
     * Places the item at the slot and links it to the click callback returned by
     * getClickableItems.
     */
    void addMenuClick(ItemStack itemStack, MenuClick menuClick, int slot);

    void setItem(ItemStack itemStack, int slot);

    /**
     * Overload with swapped arguments that delegates to setItem(ItemStack, int).
     */
    default void setItem(int slot, ItemStack itemStack) {
        setItem(itemStack, slot);
    }

    /**
     * Names excluded from close handling.
     */
    Set<String> getIgnoredClose();

    MenuUpdate getUpdateHandler();

    /**
     * Sets the update handler for this menu.
     *
     * @param updateHandler menu update instance.
     */
    void setUpdateHandler(MenuUpdate updateHandler);

    /**
     * Updates the contents of the menu.
     */
    void update();

    void openMenu(Player player);

    /**
     * The async flag chooses whether the menu opens off the calling thread.
     */
    void openMenu(Player player, boolean async);

    /**
     * Returns the first empty slot among the given positions, checked in order.
     */
    int firstEmpty(int[] positions);

    /**
     * Yields the first free slot.
     *
     * @return The first free slot.
     */
    int getFreeSlot();

    /**
     * When true, items moved inside the menu have their movement cancelled; see
     * getCancelAfterSlot.
     */
    boolean cancelItemMovement();

    void setCancelItemMovement(boolean cancelItemMovement);

    Consumer<InventoryClickEvent> getClickHandler();

    /**
     * Raw click handler called for inventory click events on this menu.
     */
    void setClickHandler(Consumer<InventoryClickEvent> clickHandler);

    Consumer<InventoryCloseEvent> getCloseHandler();

    /**
     * Raw close handler called for inventory close events on this menu.
     */
    void setCloseHandler(Consumer<InventoryCloseEvent> closeHandler);

    /**
     * @return the slot, after which the item movement is canceled.
     */
    int getCancelAfterSlot();
}
