package net.fenvolix.minigames.core.utils.menu;

import net.fenvolix.minigames.api.menu.Menu;
import net.fenvolix.minigames.api.menu.MenuClick;
import net.fenvolix.minigames.api.menu.MenuItem;
import net.fenvolix.minigames.core.MinigameCore;

import org.bukkit.Bukkit;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryCloseEvent;

/**
 * Hands clicks and closes of a menu's inventory to the menu, found as the inventory's holder. It
 * is registered once, when the first menu is built.
 */
public class MenuListener implements Listener {

    /**
     * Static, so only one listener is added per server run, however many menus are built.
     */
    private static boolean registered;

    public static void register() {
        if (registered) {
            return;
        }
        registered = true;
        Bukkit.getServer().getPluginManager().registerEvents(new MenuListener(), MinigameCore.getPlugin());
    }

    @EventHandler
    public void onClick(InventoryClickEvent event) {
        // Menus are told apart from other inventories by their holder.
        if (!(event.getInventory().getHolder() instanceof Menu)) {
            return;
        }
        Menu menu = (Menu) event.getInventory().getHolder();
        // Raw slots count the menu first and the player's own inventory after it, so a click in
        // the player's inventory is cancelled as well and nothing can be shift-clicked in.
        if (menu.cancelItemMovement() && event.getRawSlot() > menu.getCancelAfterSlot()) {
            event.setCancelled(true);
        }
        // The menu's own handler sees every click, including those in the player's inventory or
        // outside the window. It runs after cancelling was decided, so it may change that.
        if (menu.getClickHandler() != null) {
            menu.getClickHandler().accept(event);
        }
        // Raw slot -999 is a click outside the window. Slots at or past the menu's size belong to
        // the player's inventory and hold no buttons.
        if (event.getRawSlot() < 0 || event.getRawSlot() >= event.getInventory().getSize()) {
            return;
        }
        // Menu items are equal by slot, so a key with only the slot finds the button.
        MenuClick click = menu.getClickableItems().get(new MenuItem(null, event.getRawSlot()));
        if (click != null) {
            click.onItemClick(event.getClick());
        }
    }

    @EventHandler
    public void onClose(InventoryCloseEvent event) {
        if (!(event.getInventory().getHolder() instanceof Menu)) {
            return;
        }
        Menu menu = (Menu) event.getInventory().getHolder();
        // Players whose names are in ignoredClose do not reach the close handler. Names are never
        // removed here.
        if (menu.getCloseHandler() != null && !menu.getIgnoredClose().contains(event.getPlayer().getName())) {
            menu.getCloseHandler().accept(event);
        }
    }
}
