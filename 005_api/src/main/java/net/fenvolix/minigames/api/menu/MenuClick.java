package net.fenvolix.minigames.api.menu;

import org.bukkit.event.inventory.ClickType;

/**
 * Callback attached to one menu item through Menu.addMenuClick.
 */
public interface MenuClick {

    /**
     * Executes code after an item with which the menu click has been assigned has been clicked.
     *
     * @param clickType represents the type of the click event.
     */
    void onItemClick(ClickType clickType);
}
