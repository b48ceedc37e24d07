package net.fenvolix.minigames.api.menu;

/**
 * Callback run by Menu.update through the handler set with setUpdateHandler.
 */
public interface MenuUpdate {

    /**
     * Executes code when the menu is updated.
     */
    void onUpdate();
}
