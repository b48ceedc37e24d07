package net.fenvolix.minigames.api.menu;

/**
 * Callback interface for a menu being closed.
 */
public interface MenuClose {

    /**
     * Executes code when the menu is closed.
     */
    void onClose();
}
