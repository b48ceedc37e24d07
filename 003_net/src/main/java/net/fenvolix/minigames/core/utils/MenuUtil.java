package net.fenvolix.minigames.core.utils;

import net.fenvolix.minigames.api.user.types.core.User;
import net.fenvolix.minigames.core.utils.menu.fenvolix.FenvolixMenu;
import net.fenvolix.minigames.util.ItemBuilder;

import org.bukkit.Material;

public final class MenuUtil {

    private MenuUtil() {
    }

    /**
     * Opens a three-row menu titled with the action: green clay in slot 11 closes the menu and
     * runs the action, red clay in slot 15 only closes it.
     */
    public static void openConfirm(User user, String action, Runnable onConfirm) {
        FenvolixMenu menu = new FenvolixMenu(action, 3);
        // Clay data 5 gives the green button and 14 the red one.
        menu.addMenuClick(new ItemBuilder(Material.STAINED_CLAY, 1, (byte) 5)
                .setName("&a&lConfirm")
                .addLoreLines("", "&7" + action, "", "&a&lClick &7to confirm"), type -> {
            // The menu closes before the action runs, so an action that opens another menu is not
            // closed by this.
            user.closeInventory();
            onConfirm.run();
        }, 11);
        menu.addMenuClick(new ItemBuilder(Material.STAINED_CLAY, 1, (byte) 14)
                .setName("&c&lCancel")
                .addLoreLines("", "&c&lClick &cto cancel"), type -> user.closeInventory(), 15);
        menu.openMenu(user);
    }
}
