package net.syneren.minigames.bedwars.core.listeners;

import net.fenvolix.minigames.core.game.events.InventoryItemPlaceEvent;

import org.bukkit.Material;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryType;

/**
 * Keeps the items a player cannot drop (tools, the compass, the wooden sword) out of chests and
 * ender chests; the player gets them back on respawn, so a stored one would be an extra.
 */
public class ChestItemListener implements Listener {

    @EventHandler
    public void onItemMove(InventoryItemPlaceEvent e) {
        // Moving items within or into the player's own inventory is always allowed.
        if (e.getDestination().getType() == InventoryType.PLAYER) return;

        // Stone and better swords are not on the list and can be stored.
        Material type = e.getMovedItem().getType();
        // "AXE" also matches the pickaxes
        if (type == Material.WOOD_SWORD || type == Material.SHEARS || type == Material.COMPASS || type.name().contains("AXE")) {
            e.setCancelled(true);
        }
    }
}
