package net.fenvolix.minigames.lobby.cosmetics.lobby.suits;

import net.fenvolix.minigames.api.user.Users;
import net.fenvolix.minigames.lobby.core.user.LobbyUser;

import org.bukkit.GameMode;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryType;

/**
 * Keeps worn heads and suit pieces on: lobby players outside creative cannot take anything out of
 * their armour slots; the cosmetic menus put them on and off.
 */
public class SuitListener implements Listener {

    @EventHandler
    public void onArmourClick(InventoryClickEvent e) {
        // Creative players and anyone who is no lobby user keep normal armour clicks.
        if (e.getSlotType() == InventoryType.SlotType.ARMOR && e.getWhoClicked().getGameMode() != GameMode.CREATIVE
                && Users.getUser(e.getWhoClicked(), LobbyUser.class) != null) {
            e.setCancelled(true);
        }
    }
}
